/*
 * Callback that receives the export/import service and is told when the transfer finishes.
 */
package com.cymelix.files.export.callbacks;

import com.cymelix.files.export.services.ExportImportService;

public interface ExportImportCallback {

    void onCompleted();

    void setService(ExportImportService service);
}
