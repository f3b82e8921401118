package br.gov.pe.tce.sagres.gui.cadastros;

import br.gov.pe.tce.sagres.gui.Principal;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class CadCargo extends JPanel {

    public Principal principal = null;

    public CadCargo(JDialog jDialogPai) {
    }
}
