package br.gov.pe.tce.sagres.gui.operacional;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class OpeImportacao extends JPanel {

    public static OpeImportacao opeImportacao = null;
    private JDialog jDialogPai;

    public OpeImportacao(JDialog jDialogPai) {
        this.jDialogPai = jDialogPai;
    }

    public JDialog getJFrame() {
        return jDialogPai;
    }
}
