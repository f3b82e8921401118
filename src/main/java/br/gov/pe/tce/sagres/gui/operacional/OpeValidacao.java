package br.gov.pe.tce.sagres.gui.operacional;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class OpeValidacao extends JPanel {

    public OpeValidacao(JDialog jDialogPai) {
    }
}
