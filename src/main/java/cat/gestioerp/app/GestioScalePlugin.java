package cat.gestioerp.app;

import com.getcapacitor.Plugin;
import com.getcapacitor.annotation.CapacitorPlugin;

/** Plugin natiu de balança, visible al JS com a "GestioScale". */
@CapacitorPlugin(name = "GestioScale")
public class GestioScalePlugin extends Plugin {
}
