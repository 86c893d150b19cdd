// Stand-in for the video SDK (com.rd): called when the stickers are ready for export.
package com.rd.veuisdk.export;

public interface IExportSpecial {
    void onSpecial();
}
