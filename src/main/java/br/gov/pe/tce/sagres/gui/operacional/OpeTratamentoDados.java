package br.gov.pe.tce.sagres.gui.operacional;

import br.gov.pe.tce.sagres.gui.Principal;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class OpeTratamentoDados extends JPanel {

    public OpeTratamentoDados(JDialog jDialogPai, Principal principal) {
    }
}
