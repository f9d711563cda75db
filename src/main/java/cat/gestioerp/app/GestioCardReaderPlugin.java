package cat.gestioerp.app;

import com.getcapacitor.Plugin;
import com.getcapacitor.annotation.CapacitorPlugin;

/** Plugin natiu de lector de targetes, visible al JS com a "GestioCardReader". */
@CapacitorPlugin(name = "GestioCardReader")
public class GestioCardReaderPlugin extends Plugin {
}
