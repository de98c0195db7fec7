package o;

/**
 * The PDF screen's toolbar buttons.
 */
public interface _free {

    /**
     * Told which toolbar button was tapped.
     */
    interface RemoteActionCompatParcelizer {
        void onSearchClicked();

        void onGridClicked();

        void onEditClicked();

        void onShareClicked();

        void onQnAClicked();
    }
}
