package br.gov.pe.tce.sagres.gui.operacional;

import br.gov.pe.tce.sagres.gui.Principal;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class OpeExportacao extends JPanel {

    public static OpeExportacao opeExportacao = null;
    private JDialog jDialogPai;

    public OpeExportacao(JDialog jDialogPai, Principal principal) {
        this.jDialogPai = jDialogPai;
    }

    public JDialog getJFrame() {
        return jDialogPai;
    }
}
