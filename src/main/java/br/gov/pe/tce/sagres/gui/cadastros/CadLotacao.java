/*
 * Lotação screen built on CadNome for entity Lotacao; new records start as blank instances.
 */
package br.gov.pe.tce.sagres.gui.cadastros;

import br.gov.pe.tce.sagres.entity.v2012.Lotacao;

import javax.swing.JDialog;

public class CadLotacao extends CadNome<Lotacao> {

    public CadLotacao(JDialog jDialogPai) {
        super(jDialogPai, "Lotacao", "Lotação");
    }

    @Override
    protected Lotacao novo() {
        return new Lotacao();
    }
}
