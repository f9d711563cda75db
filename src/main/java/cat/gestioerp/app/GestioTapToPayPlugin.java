package cat.gestioerp.app;

import com.getcapacitor.Plugin;
import com.getcapacitor.annotation.CapacitorPlugin;

/** Plugin natiu de cobrament amb el telèfon, visible al JS com a "GestioTapToPay". */
@CapacitorPlugin(name = "GestioTapToPay")
public class GestioTapToPayPlugin extends Plugin {
}
