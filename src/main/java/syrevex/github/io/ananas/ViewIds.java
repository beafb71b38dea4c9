/*
 * Collects int constants that each copy the R.id field of the same name, giving one class through
 * which the bindings' view ids can be referenced. The values are read from R.id when the class
 * initializes.
 */
package syrevex.github.io.ananas;

/**
 * View ids the ananas bindings name without going through R.id: aliases of the R.id entries.
 */
public final class ViewIds {
    /**
     * Each field mirrors the R.id field of the identical name, so renaming a view id in a layout
     * requires changing the matching line here.
     */
    public static final int backImage = R.id.backImage;
    public static final int bottomDivider = R.id.bottomDivider;
    public static final int closeImage = R.id.closeImage;
    public static final int contentLayout = R.id.contentLayout;
    public static final int degreeImage = R.id.degreeImage;
    public static final int degreeSeekBar = R.id.degreeSeekBar;
    public static final int doneImage = R.id.doneImage;
    public static final int fifthLabel = R.id.fifthLabel;
    public static final int firstLabel = R.id.firstLabel;
    public static final int fourthLabel = R.id.fourthLabel;
    public static final int iconImage = R.id.iconImage;
    public static final int leftPanel = R.id.leftPanel;
    public static final int listRecyclerView = R.id.listRecyclerView;
    public static final int menuRecyclerView = R.id.menuRecyclerView;
    public static final int panelDivider = R.id.panelDivider;
    public static final int panelRecyclerView = R.id.panelRecyclerView;
    public static final int previewImage = R.id.previewImage;
    public static final int rightPanel = R.id.rightPanel;
    public static final int secondLabel = R.id.secondLabel;
    public static final int seventhLabel = R.id.seventhLabel;
    public static final int sixthLabel = R.id.sixthLabel;
    public static final int thirdLabel = R.id.thirdLabel;
    public static final int topDivider = R.id.topDivider;

    /**
     * Private so the class can never be instantiated.
     */
    private ViewIds() {
    }
}
