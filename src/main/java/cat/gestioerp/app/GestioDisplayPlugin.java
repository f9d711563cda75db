package cat.gestioerp.app;

import com.getcapacitor.Plugin;
import com.getcapacitor.annotation.CapacitorPlugin;

/** Plugin natiu de pantalla, visible al JS com a "GestioDisplay". */
@CapacitorPlugin(name = "GestioDisplay")
public class GestioDisplayPlugin extends Plugin {
}
