package syrevex.github.io.ananas;

/**
 * Layout ids the ananas bindings name without going through R.layout: aliases of the R.layout
 * entries.
 */
public final class Layouts {
    /**
     * Values equal the R.layout ids, so comparing against either form matches. Removing a layout
     * breaks compilation here.
     */
    public static final int editMenu = R.layout.edit_menu;
    public static final int recyclerList = R.layout.recycler_list;
    public static final int recyclerPanel = R.layout.recycler_panel;
    public static final int constraintRoot = R.layout.constraint_root;

    private Layouts() {
    }
}
