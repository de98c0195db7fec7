package o;

/**
 * The PDF screen's toolbar buttons.
 */
public interface PdfToolbar {

    /**
     * Told which toolbar button was tapped.
     */
    interface ButtonListener {
        void onSearchClicked();

        void onGridClicked();

        void onEditClicked();

        void onShareClicked();

        void onQnAClicked();
    }
}
