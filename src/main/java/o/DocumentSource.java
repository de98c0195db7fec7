/*
 * Names one page of a source document, with its transform matrix, position and z-order, and turns
 * its origin into a native data descriptor.
 */
package o;

import android.content.Context;
import android.graphics.Matrix;
import android.net.Uri;

import com.pspdfkit.document.processor.PagePosition;
import com.pspdfkit.document.processor.PageZOrder;
import com.pspdfkit.document.providers.ContentResolverDataProvider;
import com.pspdfkit.internal.b6;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.jni.NativeDataDescriptor;
import com.pspdfkit.internal.l9;

/**
 * Describes a source document page together with its transform, position and z-order.
 */
public final class DocumentSource {
  private final Context context;
  private final Uri uri;
  private String password;
  final int pageIndex;
  public final PagePosition pagePosition;
  final Matrix matrix;
  private final DataProvider dataProvider;
  /**
   * Starts as FOREGROUND unless code in this package changes it.
   */
  PageZOrder zOrder = PageZOrder.FOREGROUND;

  /**
   * Chooses among three origins and passes the password in every branch: without a uri it wraps
   * the data provider; with a uri it uses a plain file name when l9.a yields one, and otherwise
   * reads the uri through a ContentResolverDataProvider.
   */
  final NativeDataDescriptor getNativeDataDescriptor() {
    NativeDataDescriptor nativeDataDescriptor;
    if (uri == null) {
      nativeDataDescriptor = b6.createNativeDataDescriptor(dataProvider, password);
    } else {
      String filename = l9.a(context, uri);
      if (filename != null) {
        nativeDataDescriptor = new NativeDataDescriptor(filename, null, password, null, null);
      } else {
        nativeDataDescriptor = b6.createNativeDataDescriptor(new ContentResolverDataProvider(uri), password);
      }
    }
    return nativeDataDescriptor;
  }

  /**
   * Always leaves dataProvider and pagePosition null, so descriptors built from this object take
   * one of the two uri branches.
   */
  public DocumentSource(Context context, Uri uri, int pageIndex, Matrix matrix) {
    ik.a(context, "context");
    ik.a(uri, "pdfFile");
    ik.a(matrix, "matrix");

    this.context = context;
    this.uri = uri;
    this.pageIndex = pageIndex;
    this.pagePosition = null;
    this.matrix = matrix;
    this.dataProvider = null;
  }
}
