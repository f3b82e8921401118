package br.gov.pe.tce.sagres.gui.cadastros;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class CadServidorMain extends JPanel {

    public CadServidorMain(JDialog jDialogPai) {
    }
}
