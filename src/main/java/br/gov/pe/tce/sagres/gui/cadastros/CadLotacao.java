package br.gov.pe.tce.sagres.gui.cadastros;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class CadLotacao extends JPanel {

    public CadLotacao(JDialog jDialogPai) {
    }
}
