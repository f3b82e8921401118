/*
 * Cargo screen built on CadNome with the entity name "Cargo"; new records start as blank Cargo
 * instances.
 */
package br.gov.pe.tce.sagres.gui.cadastros;

import br.gov.pe.tce.sagres.entity.v2012.Cargo;
import br.gov.pe.tce.sagres.gui.Principal;

import javax.swing.JDialog;

public class CadCargo extends CadNome<Cargo> {

    /**
     * Must be assigned before atualizar runs, which calls it to reopen the screen.
     */
    public Principal principal = null;

    public CadCargo(JDialog jDialogPai) {
        super(jDialogPai, "Cargo", "Cargo, Função ou Emprego");
    }

    @Override
    protected Cargo novo() {
        return new Cargo();
    }

    /**
     * Reopens the screen through Principal, as CadFolhaPagamento does with its own.
     */
    @Override
    protected void atualizar() {
        super.dispose();
        principal.jMCargoActionPerformed();
    }
}
