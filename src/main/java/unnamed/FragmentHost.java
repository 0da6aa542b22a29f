package unnamed;

/**
 * The activity holding the tab fragments: a tab's back press returns to the tab's first screen.
 */
public interface FragmentHost {

    void showCurrentTab();

    default void backToFirstFragment() {
        showCurrentTab();
    }

    default void onBackToFirst() {
        showCurrentTab();
    }
}
