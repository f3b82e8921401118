package br.gov.pe.tce.sagres.gui.cadastros;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class CadCadastroGeral extends JPanel {

    public CadCadastroGeral(JDialog jDialogPai) {
    }
}
