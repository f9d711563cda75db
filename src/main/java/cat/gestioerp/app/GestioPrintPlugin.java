package cat.gestioerp.app;

import com.getcapacitor.Plugin;
import com.getcapacitor.annotation.CapacitorPlugin;

/** Plugin natiu de impressió, visible al JS com a "GestioPrint". */
@CapacitorPlugin(name = "GestioPrint")
public class GestioPrintPlugin extends Plugin {
}
