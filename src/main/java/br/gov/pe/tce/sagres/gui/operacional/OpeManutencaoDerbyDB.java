package br.gov.pe.tce.sagres.gui.operacional;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class OpeManutencaoDerbyDB extends JPanel {

    public OpeManutencaoDerbyDB(JDialog jDialogPai) {
    }
}
