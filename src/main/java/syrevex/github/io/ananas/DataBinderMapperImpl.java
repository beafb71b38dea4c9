/*
 * Resolves binding classes in two steps: a layout resource id goes through
 * INTERNAL_LAYOUT_ID_LOOKUP to a small internal number, and a switch on that number checks the
 * root view's tag and constructs the matching binding. getLayoutId runs the reverse direction,
 * from tag string to resource id, using a nested holder class. collectDependencies returns the
 * base-adapters mapper as this mapper's dependency. Both tables list the same eleven layouts, so
 * adding a layout means updating the constants, both static blocks and the switch together.
 */
package syrevex.github.io.ananas;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import syrevex.github.io.ananas.databinding.CardItemBindingImpl;
import syrevex.github.io.ananas.databinding.ConstraintBinding;
import syrevex.github.io.ananas.databinding.EditImageBindingImpl;
import syrevex.github.io.ananas.databinding.EditMenuBinding;
import syrevex.github.io.ananas.databinding.FilterPanelBindingImpl;
import syrevex.github.io.ananas.databinding.ItemSummaryBindingImpl;
import syrevex.github.io.ananas.databinding.PanelBindingImpl;
import syrevex.github.io.ananas.databinding.RelativeRecyclerBinding;
import syrevex.github.io.ananas.databinding.RelativeRecyclerPanelBinding;
import syrevex.github.io.ananas.databinding.RelativeSeekBarBinding;
import syrevex.github.io.ananas.databinding.ThumbnailCache;

/**
 * Maps each data-bound layout of the ananas image editor to its binding class, checking the
 * root's "layout/<name>_0" tag. Unknown layouts give null (or 0) so the caller tries other mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder reads 0 as "not one of these layouts".
   */
  private static final int LAYOUT_CARDITEM = 1;

  private static final int LAYOUT_CONSTRAINTROOT = 2;

  private static final int LAYOUT_DEGREESEEKBAR = 3;

  private static final int LAYOUT_EDITIMAGE = 4;

  private static final int LAYOUT_EDITMENU = 5;

  private static final int LAYOUT_FILTERPANEL = 6;

  private static final int LAYOUT_ITEMSUMMARY = 7;

  private static final int LAYOUT_PANEL = 8;

  private static final int LAYOUT_RECYCLERLIST = 9;

  private static final int LAYOUT_RECYCLERPANEL = 10;

  private static final int LAYOUT_SEEKBARIMAGE = 11;

  /**
   * The initial capacity of 11 matches the eleven puts below. Keys are R.layout ids and values are
   * the constants above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_item, LAYOUT_CARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.constraint_root, LAYOUT_CONSTRAINTROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.degree_seek_bar, LAYOUT_DEGREESEEKBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_image, LAYOUT_EDITIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_menu, LAYOUT_EDITMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_panel, LAYOUT_FILTERPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_summary, LAYOUT_ITEMSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.panel, LAYOUT_PANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_list, LAYOUT_RECYCLERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_panel, LAYOUT_RECYCLERPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.seek_bar_image, LAYOUT_SEEKBARIMAGE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.panel gives 8 and leads to PanelBindingImpl, while an id missing from the
    // table gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag is an error here. It is not treated as an unknown
      // layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its exact tag string. Any other tag throws IllegalArgumentException
      // instead of falling back to null.
      switch(localizedLayoutId) {
        case  LAYOUT_CARDITEM: {
          if ("layout/card_item_0".equals(tag)) {
            return new CardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONSTRAINTROOT: {
          if ("layout/constraint_root_0".equals(tag)) {
            return new ConstraintBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for constraint_root is invalid. Received: " + tag);
        }
        case  LAYOUT_DEGREESEEKBAR: {
          if ("layout/degree_seek_bar_0".equals(tag)) {
            // The binding for degree_seek_bar is ThumbnailCache, the class named here.
            return new ThumbnailCache(component, view);
          }
          throw new IllegalArgumentException("The tag for degree_seek_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITIMAGE: {
          if ("layout/edit_image_0".equals(tag)) {
            return new EditImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_image is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITMENU: {
          if ("layout/edit_menu_0".equals(tag)) {
            return new EditMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERPANEL: {
          if ("layout/filter_panel_0".equals(tag)) {
            return new FilterPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for filter_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUMMARY: {
          if ("layout/item_summary_0".equals(tag)) {
            return new ItemSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_PANEL: {
          if ("layout/panel_0".equals(tag)) {
            return new PanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for panel is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERLIST: {
          if ("layout/recycler_list_0".equals(tag)) {
            return new RelativeRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_list is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERPANEL: {
          if ("layout/recycler_panel_0".equals(tag)) {
            return new RelativeRecyclerPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_SEEKBARIMAGE: {
          if ("layout/seek_bar_image_0".equals(tag)) {
            return new RelativeSeekBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for seek_bar_image is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from the lookup, because cases 1 through 11 cover every value
    // the table holds.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked. For every layout this method ends in null, and the
      // tag check can only throw.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag maps to 0, the same result as an unknown tag.
      return 0;
    }
    // The lookup is an exact string match: "layout/panel_0" gives R.layout.panel, while
    // "layout/panel_1" is absent and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name, "_all". Every other id gives null.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The one dependency, matching the list's capacity of 1.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: sKeys is filled the first time getLayoutId touches it, not when the outer class
   * loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The reverse of INTERNAL_LAYOUT_ID_LOOKUP, mapping tag strings to R.layout ids for the same
     * eleven layouts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/card_item_0", R.layout.card_item);
      sKeys.put("layout/constraint_root_0", R.layout.constraint_root);
      sKeys.put("layout/degree_seek_bar_0", R.layout.degree_seek_bar);
      sKeys.put("layout/edit_image_0", R.layout.edit_image);
      sKeys.put("layout/edit_menu_0", R.layout.edit_menu);
      sKeys.put("layout/filter_panel_0", R.layout.filter_panel);
      sKeys.put("layout/item_summary_0", R.layout.item_summary);
      sKeys.put("layout/panel_0", R.layout.panel);
      sKeys.put("layout/recycler_list_0", R.layout.recycler_list);
      sKeys.put("layout/recycler_panel_0", R.layout.recycler_panel);
      sKeys.put("layout/seek_bar_image_0", R.layout.seek_bar_image);
    }
  }
}
