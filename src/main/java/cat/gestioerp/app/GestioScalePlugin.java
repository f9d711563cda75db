package cat.gestioerp.app;

import com.getcapacitor.Plugin;
import com.getcapacitor.annotation.CapacitorPlugin;

/** Plugin natiu de balança, visible al JS com a "GestioScale". Cap línia de l'app n'hi crida mètodes. */
@CapacitorPlugin(name = "GestioScale")
public class GestioScalePlugin extends Plugin {
}
