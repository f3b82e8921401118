/*
 * Counts the histórico funcional records with no tipo de movimentação, then has
 * HistoricoFuncionalController.definirListaHistoricosEntrada treat them and reports that count.
 * The controller's rollback and the closing of its EntityManager run in finally, whether the
 * treatment succeeds or fails.
 */
package br.gov.pe.tce.sagres.gui.operacional;

import br.gov.pe.tce.sagres.controller.HistoricoFuncionalController;
import br.gov.pe.tce.sagres.gui.Principal;

import javax.swing.JDialog;

/**
 * Gives the imported histórico funcional records that lack one their tipo de movimentação and
 * their entrada.
 */
public class OpeTratamentoDados extends OpePainel {

    public OpeTratamentoDados(JDialog jDialogPai, Principal principal) {
        super(jDialogPai, "Tratar dados");
    }

    @Override
    protected String executar() {
        HistoricoFuncionalController controller = new HistoricoFuncionalController();
        try {
            // The count is taken before the treatment, so it tells how many records lacked a tipo
            // at the start.
            long total = (Long) controller.getEntityManager().createQuery("select count(t) from HistoricoFuncional t where t.tipoMovimentacao is null").getSingleResult();
            controller.definirListaHistoricosEntrada();
            return total + " registro(s) de histórico funcional tratado(s).";
        } finally {
            controller.rollback();
            controller.getEntityManager().close();
        }
    }
}
