package br.gov.pe.tce.sagres;

import javax.swing.JDialog;
import org.junit.Test;

public class ManualTmpTest extends TesteGUI {
    @Test
    public void olhar() throws Exception {
        entrar("001001");
        servidor("Ana Souza", "52998224725");
        cargo("Professor");
        for (String menu : System.getProperty("menus").split(",")) {
            clicarMenu(menu);
            Thread.sleep(2500);
            Runtime.getRuntime().exec(new String[] {"import", "-window", "root", "/tmp/manual/" + menu.replace(' ', '_').replace('/', '_') + ".png"}).waitFor();
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    naEDT(() -> { w.dispose(); return null; });
                }
            }
        }
    }
}
