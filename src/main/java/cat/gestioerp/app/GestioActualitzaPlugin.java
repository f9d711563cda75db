package cat.gestioerp.app;

import com.getcapacitor.Plugin;
import com.getcapacitor.annotation.CapacitorPlugin;

/** Plugin natiu de actualització, visible al JS com a "GestioActualitza". */
@CapacitorPlugin(name = "GestioActualitza")
public class GestioActualitzaPlugin extends Plugin {
}
