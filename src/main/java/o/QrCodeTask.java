/*
 * Encodes the data source's "img" QR mapping, after TemplateRenderer fills its placeholders, into
 * a QR bitmap and shows it in the scan view's two QR image views. doInBackground stores the bitmap
 * in the qrBitmap field and onSuccess reads it from there, so onSuccess depends on doInBackground
 * having run first.
 */
package o;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.prirero.android.models.DataSource;
import com.prirero.android.utils.RenderValues;

final class QrCodeTask extends SimpleAsyncTask {
    private DataSource dataSource;
    private ScanFragmentView segment;
    private Bitmap qrBitmap;

    QrCodeTask(ScanFragmentView segment, DataSource dataSource) {
        super();

        this.segment = segment;
        this.dataSource = dataSource;
    }

    @Override
    public void doInBackground() throws Exception {
        String qrImgPath = dataSource.getQRMapping("img");
        qrImgPath = TemplateRenderer.render(qrImgPath, new RenderValues());


        try {
            final Point point = new Point();
            segment.MediaBrowserCompat$CustomActionResultReceiver().getActivity()
                    .getWindowManager().getDefaultDisplay().getSize(point);

            // The QR edge is a quarter of the shorter display side: a 1080×1920 display gives
            // 1080, so 270 is passed on.
            int minWidthHeight = (point.x > point.y) ? point.y : point.x;

            qrBitmap = BarcodeBitmapWriter.write(qrImgPath,
                    BarcodeFormat.QR_CODE, minWidthHeight / 4);

        } catch (Exception e) {
            // Any failure of the sized attempt, including a missing activity, retries at a fixed
            // 200; if that also fails, qrBitmap is null and both image views are cleared.
            try {
                qrBitmap = BarcodeBitmapWriter.write(qrImgPath,
                        BarcodeFormat.QR_CODE, 200);
            } catch (Exception ex) {
                Logger.error("%s: %s", CoreFragmentView.MediaBrowserCompat$CustomActionResultReceiver, "Unable to set bitmap for QR code image view!", e);
                qrBitmap = null;
            }
        }
    }


    @Override
    public void onSuccess() {
        segment.holder.qrCodeImage.setImageBitmap(qrBitmap);
        segment.holder.qrCodeScreenImage.setImageBitmap(qrBitmap);
        segment.holder.qrCodeImage.setVisibility(View.VISIBLE);
    }
}
