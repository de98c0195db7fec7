/*
 * Runs a PdfProcessorTask through the native processor each time subscribe is called, with output
 * going to the given stream. It builds the processor configuration from task.write() and gets
 * security options from kg.a using the task's read value and securityInput. It wraps those options
 * in save options with an empty flag set. It then hands the configuration, the emitter adapted by
 * kg.a, the save options and the stream wrapped in fi to NativeProcessor.asyncGenerateToDataSink.
 */
package o;

import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.fi;
import com.pspdfkit.internal.jni.NativeDocumentSaveFlags;
import com.pspdfkit.internal.jni.NativeDocumentSaveOptions;
import com.pspdfkit.internal.jni.NativeDocumentSecurityOptions;
import com.pspdfkit.internal.jni.NativeProcessor;
import com.pspdfkit.internal.jni.NativeProcessorConfiguration;
import com.pspdfkit.internal.kg;

import java.io.OutputStream;
import java.util.EnumSet;

public final class PdfProcessorGenerator implements OnSubscribe {

  private PdfProcessorTask task;
  private getPathData securityInput;
  private OutputStream outputStream;

  public PdfProcessorGenerator(PdfProcessorTask task, getPathData securityInput, OutputStream outputStream) {
      this.task = task;
      this.securityInput = securityInput;
      this.outputStream = outputStream;
  }

  @Override
  public void subscribe(StreamEmitter emitter) {
      final NativeProcessorConfiguration configuration = task.write();
      final NativeDocumentSecurityOptions securityOptions = kg
          .a(task.read, securityInput);
      final NativeDocumentSaveOptions saveOptions =
          new NativeDocumentSaveOptions(securityOptions, EnumSet.noneOf(NativeDocumentSaveFlags.class));
      NativeProcessor.asyncGenerateToDataSink(configuration, kg.a(emitter), saveOptions, new fi(outputStream));
  }

}
