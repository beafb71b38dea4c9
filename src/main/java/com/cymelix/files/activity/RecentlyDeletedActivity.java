/*
 * Shows four tabs of recently deleted items (photos, audio, videos, documents), each a
 * RecentlyDeletedFragment created by TabPagerAdapter for one type. Switching tabs logs an
 * analytics event and clears selection on every other added fragment. The overflow menu opens a
 * sort sheet with this activity as its listener, and refresh reloads each fragment that is
 * currently added.
 */
package com.cymelix.files.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.cymelix.files.R;
import com.cymelix.files.binding.ActivityRecentlyDeletedBinding;
import com.cymelix.files.imageutil.ImageUtils;
import com.cymelix.files.share.core.PagerAdapterBase;
import com.cymelix.files.base.FloatingPlayerBase;
import com.cymelix.files.sort2.RecentlyDeletedFragment;
import com.cymelix.files.utility.Refreshable;
import com.cymelix.files.utility.SortOptionsSheet;

import syrevex.github.io.ananas.analytics.Analytics;

import java.util.ArrayList;

public class RecentlyDeletedActivity extends FloatingPlayerBase implements Refreshable
{
   ActivityRecentlyDeletedBinding binding11;
   private TabPagerAdapter tabAdapter;
   public int selectedTab = 0;
   public boolean selectionEnabled = false;
   public boolean allSelected = false;

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      activity = this;
      binding11 = ActivityRecentlyDeletedBinding.inflate(getLayoutInflater(), baseBinding.frameLayout, true);
      // Applies the app wallpaper behind the root layout.
      ImageUtils.setWallpaper(activity, binding11.layoutRoot);
      setClickListeners(binding11.imageBack, binding11.imageEmpty);
      tabAdapter = new TabPagerAdapter(getSupportFragmentManager());
      binding11.viewPager.setAdapter(tabAdapter);
      // Tab labels come from TabPagerAdapter.getPageTitle, whose order matches getItem.
      binding11.tabLayout.setupWithViewPager(binding11.viewPager);
      binding11.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
      {
         @Override
         public void onPageScrolled(int i, float v, int i1)
         {

         }

         @Override
         public void onPageScrollStateChanged(int i)
         {

         }

         @Override
         public void onPageSelected(int i)
         {
            switch (i)
            {
               // Event names follow the tab order that getItem uses.
               case 0:
                  Analytics.logEvent("PHOTOS");
                  break;
               case 1:
                  Analytics.logEvent("AUDIOS");
                  break;
               case 2:
                  Analytics.logEvent("VIDEOS");
                  break;
               case 3:
                  Analytics.logEvent("DOCUMENTS");
                  break;
            }

            // Any other added tab is deselected, so a bulk action never reaches
            // items on a tab that is not visible.
            for (int j = 0; j < tabAdapter.fragments.size(); j++)
            {
               // byPosition gives the fragment for the tab just selected; if that position has
               // none, get returns null and every added fragment is deselected.
               if (tabAdapter.fragments.get(j) != tabAdapter.byPosition.get(i))
               {
                  // Fragments not attached yet are skipped.
                  if (tabAdapter.fragments.get(j).isAdded())
                     tabAdapter.fragments.get(j).deselectAll();
               }
            }
         }
      });
   }

   @Override
   public void onClick(View v)
   {
      // The base class handles its own clicks before this switch.
      super.onClick(v);
      switch (v.getId())
      {
         case R.id.ivBack:
            onBackPressed();
            break;
         case R.id.ivOverflowMenu:
            showSortMenu(v);
            break;
      }
   }

   private void showSortMenu(View v)
   {
      PopupMenu menu = new PopupMenu(activity, v);
      MenuInflater inflater = menu.getMenuInflater();
      inflater.inflate(R.menu.download_list_menu_item, menu.getMenu());
      menu.setOnMenuItemClickListener(this::onSortItemSelected);
      menu.show();
   }

   private boolean onSortItemSelected(MenuItem item)
   {
      int id = item.getItemId();
      if (id == R.id.menu_sort_by)
      {
         Analytics.logEvent("SORT_BY");
         // Sort choices are stored under this key, with newest deleted first as the default.
         SortOptionsSheet sheet = SortOptionsSheet.newInstance(
            "SF_SORT_RECENTLY_DELETED",
            "DATE_DESC");
         sheet.setListener(this);
         sheet.show(getSupportFragmentManager(), "SortFragment");
         // Both paths return false.
         return false;
      }
      return false;
   }

   public class TabPagerAdapter extends PagerAdapterBase
   {
      /**
       * Fragments are only ever appended when getItem creates them, so a fragment's index is not
       * guaranteed to equal its tab position, and entries can repeat if a page is created again.
       */
      public ArrayList<RecentlyDeletedFragment> fragments;
      /**
       * Latest fragment per tab position; a re-created page replaces its entry here, while the
       * list above keeps the old one too.
       */
      private final SparseArray<RecentlyDeletedFragment> byPosition = new SparseArray<>();

      public TabPagerAdapter(FragmentManager fm)
      {
         super(fm);
         fragments = new ArrayList<>();
         fragments.clear();
      }

      @Override
      public CharSequence getPageTitle(int position)
      {
         switch (position)
         {
            case 0:
               return getString(R.string.text_photo);
            case 1:
               return getString(R.string.text_audio);
            case 2:
               return getString(R.string.text_video);
            case 3:
               return getString(R.string.text_documents);
         }
         return "";
      }

      @Override
      public Fragment getItem(int position)
      {
         // Positions 1 to 3 map to their types; 0 and any other value fall back to images.
         String type;
         switch (position)
         {
            case 1:
               type = "Songs";
               break;
            case 2:
               type = "Videos";
               break;
            case 3:
               type = "Documents";
               break;
            default:
               type = "Images";
               break;
         }

         RecentlyDeletedFragment fragment = RecentlyDeletedFragment.newInstance(type);
         fragments.add(fragment);
         byPosition.put(position, fragment);
         return fragment;
      }

      /**
       * Adapter state is neither restored nor saved, so pages are rebuilt through getItem rather
       * than brought back from saved state.
       */
      @Override
      public void restoreState(Parcelable state, ClassLoader loader)
      {
      }

      @Override
      public Parcelable saveState()
      {
         return null;
      }

      @Override
      public int getCount()
      {
         // Fixed at four to match the titles and types above.
         return 4;
      }

      @Override
      public int getItemPosition(Object object)
      {
         // Every page counts as changed on notifyDataSetChanged, so the pager recreates it.
         return POSITION_NONE;
      }
   }

   @Override
   public void onBackPressed()
   {
      // Closes without setting a result.
      finish();
   }

   @Override
   public void refresh()
   {
      // Reloads only the fragments that are added; tabs not built yet load when shown.
      if (tabAdapter != null)
      {
         // Walks the whole list, including older entries for re-created pages, if they are still
         // added.
         for (int i = 0; i < tabAdapter.fragments.size(); i++)
         {
            if (tabAdapter.fragments.get(i).isAdded())
            {
               tabAdapter.fragments.get(i).reloadFiles(true);
            }
         }
      }
   }
}
