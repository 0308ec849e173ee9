/*
 * Accepts a drop as a copy, reads it as a list of files and hands that list to the listener.
 */
package unnamed;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.List;

final class FileDropTarget extends DropTarget {
  final FileDropListener listener;

  FileDropTarget(FileDropListener listener) {
    super();
    this.listener = listener;
  }
  @Override
  public synchronized void drop(@NotNull DropTargetDropEvent evt) {
    try {
      evt.acceptDrop(DnDConstants.ACTION_COPY);
      List<File> droppedFiles = (List) evt.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
      listener.drop(droppedFiles);
    } catch (Exception ex) {
      Log.error(ex);
    }
  }
}
