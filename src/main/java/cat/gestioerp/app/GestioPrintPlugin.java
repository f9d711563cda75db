package cat.gestioerp.app;

import com.getcapacitor.Plugin;
import com.getcapacitor.annotation.CapacitorPlugin;

/** Plugin natiu de impressió, visible al JS com a "GestioPrint". Cap línia de l'app n'hi crida mètodes. */
@CapacitorPlugin(name = "GestioPrint")
public class GestioPrintPlugin extends Plugin {
}
