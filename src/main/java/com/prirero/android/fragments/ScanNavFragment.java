package com.prirero.android.fragments;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.grainger.nssm2020.R;
import com.prirero.android.models.NavEvent;
import com.prirero.android.models.navdoc.WebViewNavDoc;
import com.prirero.android.utils.RenderValues;

import o.Logger;
import o.ScanFragmentView;

/**
 * The scan screen of a "scan_nav" document: a camera preview under crosshairs, with the
 * document's web view and QR code around it (all set up by {@link ScanFragmentView}). Each preview
 * frame is searched for a code; the first code found runs the document's success events with the
 * code in the render values under "code".
 */
public class ScanNavFragment extends NavFragment<WebViewNavDoc, ScanFragmentView> implements Camera.PreviewCallback {

    /** Set by the activation scan screen, which handles codes itself. */
    protected boolean isActivationScanFragment = false;

    private final MultiFormatReader reader = new MultiFormatReader();

    /** Message 1 asks the camera for the next frame. */
    private final Handler reschedulePreviewHandler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 1 && navView != null && isActive()) {
            navView.requestPreviewFrame(this);
            return true;
        }
        return false;
    });

    public Handler getReschedulePreviewHandler() {
        return reschedulePreviewHandler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateFragmentView(inflater, container, R.layout.fragment_scan_nav);
        navView = new ScanFragmentView(this, navDoc, view);
        navView.setUp();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        navView.activateWebView();
        navView.runAppearScripts();
        // Opens the camera into the container; once it is open the view sends message 1, and
        // frames then come to onPreviewFrame one at a time.
        navView.new ReopenCameraTask((byte) 0).execute();
    }

    @Override
    public void onPause() {
        reschedulePreviewHandler.removeMessages(1);
        navView.runDisappearScripts();
        navView.deactivateWebView();
        navView.releaseCamera();
        super.onPause();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        String code = null;
        try {
            Camera.Size size = camera.getParameters().getPreviewSize();
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                    0, 0, size.width, size.height, false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            code = result.getText();
        } catch (Exception e) {
            // No code in this frame.
        } finally {
            reader.reset();
        }
        if (code == null) {
            reschedulePreviewHandler.sendEmptyMessage(1);
            return;
        }
        runScanEvents(code);
    }

    /** Runs the document's success events with the scanned text under "code". */
    protected void runScanEvents(String scanCodeText) {
        RenderValues values = new RenderValues();
        values.put("code", scanCodeText);
        Logger.log("%s: scanned %s", TAG, scanCodeText);
        executeEvents(navDoc.getNavEventSpecs(), NavEvent.NavEventType.Success, values);
    }

    @Override
    protected void onReloadTriggered() {
        navView.setUp();
    }
}
