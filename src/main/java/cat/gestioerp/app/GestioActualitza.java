package cat.gestioerp.app;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Versió instal·lada i neteja dels .apk d'actualització que ja estan instal·lats. */
public final class GestioActualitza {

    /**
     * A single thread, so two cleanups never run at the same time.
     */
    private static final ExecutorService FIL = Executors.newSingleThreadExecutor();
    private static Future<?> neteja;

    private GestioActualitza() {
    }

    /** versionCode instal·lat, 0 si no es pot llegir. */
    public static int codiInstalat(Context ctx) {
        try {
            // versionCode is the int form. If it returns 0, the cleanup deletes only archives
            // whose versionCode is 0 or lower.
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static void arrencada(Activity act) {
        netejaApks(act);
    }

    public static void enTornar(Activity act) {
        netejaApks(act);
    }

    public static synchronized void para(Activity act) {
        // cancel(true) interrupts the task, which checks for that between files. Clearing the
        // field lets the next arrencada or enTornar start a new cleanup.
        if (neteja != null) neteja.cancel(true);
        neteja = null;
    }

    // Fora del fil principal, esborra de la carpeta de descàrregues els .apk amb un versionCode que no
    // passa de l'instal·lat: aquella actualització ja hi és. Un .apk il·legible (p. ex. a mig baixar) es deixa.
    private static synchronized void netejaApks(Activity act) {
        if (neteja != null && !neteja.isDone()) return; // ja n'hi ha una en marxa
        Context app = act.getApplicationContext();
        neteja = FIL.submit(() -> {
            File[] fitxers = new File(app.getFilesDir(), GestioWeb.CARPETA).listFiles();
            // listFiles gives null while the folder does not exist yet, which is the case before
            // any download.
            if (fitxers == null) return;
            int instalat = codiInstalat(app);
            for (File f : fitxers) {
                if (Thread.currentThread().isInterrupted()) return;
                if (!f.getName().toLowerCase(Locale.ROOT).endsWith(".apk")) continue;
                PackageInfo arxiu = app.getPackageManager().getPackageArchiveInfo(f.getPath(), 0);
                // With 57 installed, archives at 56 or 57 are deleted and one at 58 is kept. An
                // archive that cannot be parsed gives null and stays.
                if (arxiu != null && arxiu.versionCode <= instalat) f.delete();
            }
        });
    }
}
