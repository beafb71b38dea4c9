// Stand-in for the vendored core.app list framework's Selectable (not served by a public
// repository): an item of a list that can be picked, shown under a title.
package core.app.adapter.base.list;

public interface Selectable {
    String getSelectableTitle();

    boolean isSelectableSelected();

    boolean setSelectableSelected(boolean selected);
}
