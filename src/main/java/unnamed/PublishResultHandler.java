/*
 * Handles a folder picker's result for an export. It checks the result and reads the export
 * arguments from the invoke. It then publishes into the chosen tree URI through SafExportPublisher
 * and answers the invoke with either a receipt map or an error message. Each step logs a named
 * stage on the plugin, so the logged stages show how far a run got.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;

import app.tauri.plugin.Invoke;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import tms.zipptork.diagnostics.ExportPublishArgs;
import tms.zipptork.diagnostics.ExportPublishInput;
import tms.zipptork.diagnostics.ExportPublishReceipt;
import tms.zipptork.diagnostics.SafExportPublisher;
import tms.zipptork.usb.TmsUsbPlugin;

public final class PublishResultHandler implements Function2 {
   public final TmsUsbPlugin plugin;
   public final Invoke invoke;

   public PublishResultHandler(TmsUsbPlugin plugin, Invoke invoke) {
      this.plugin = plugin;
      this.invoke = invoke;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      Context host = (Context)first;
      ActivityResult result = (ActivityResult)second;
      // These calls throw NullPointerException on null arguments before the try block, so such
      // failures never become a rejection.
      host.getClass();
      result.getClass();
      TmsUsbPlugin plugin = this.plugin;
      Invoke invoke = this.invoke;
      plugin.logExportStage(invoke, "picker_returned");

      try {
         // Any result code other than RESULT_OK counts as a cancellation; the messages thrown here
         // become the rejection text in the catch below.
         if(result.resultCode != Activity.RESULT_OK) {
            throw new IllegalStateException("EXPORT_CANCELLED");
         }

         Intent intent = result.data;
         if(intent == null) {
            throw new IllegalStateException("EXPORT_TREE_URI_MISSING");
         }

         Uri treeUri = intent.getData();
         if(treeUri == null) {
            throw new IllegalStateException("EXPORT_TREE_URI_MISSING");
         }

         // The arguments are read and validated only after a tree URI is known, so a cancelled
         // picker never parses them.
         ExportPublishArgs args = invoke.mapper.readValue(invoke.argsJson, ExportPublishArgs.class);
         ExportPublishInput input = args.validatedInput();
         plugin.logExportStage(invoke, "publish_started");
         ExportPublishReceipt receipt = (new SafExportPublisher(host)).publish(treeUri, input);
         plugin.logExportStage(invoke, "publish_verified");
         Map map = ExportFormats.receiptToMap(receipt);
         plugin.logExportStage(invoke, "resolve_sending");
         invoke.resolveObject(map);
         plugin.logExportStage(invoke, "resolve_sent");
         return Unit.INSTANCE;
      } catch (Exception e) {
         plugin.logExportStage(invoke, "callback_rejecting");
         String message = e.getMessage();
         // Exceptions with a null message are rejected as EXPORT_PUBLISH_FAILED, so invoke.reject
         // always receives some text.
         if(message == null) {
            message = "EXPORT_PUBLISH_FAILED";
         }

         invoke.reject(message, null);
         plugin.logExportStage(invoke, "callback_rejected");
         return Unit.INSTANCE;
      }
   }
}
