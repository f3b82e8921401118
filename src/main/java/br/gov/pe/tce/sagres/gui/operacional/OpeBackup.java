package br.gov.pe.tce.sagres.gui.operacional;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class OpeBackup extends JPanel {

    public OpeBackup(JDialog jDialogPai) {
    }
}
