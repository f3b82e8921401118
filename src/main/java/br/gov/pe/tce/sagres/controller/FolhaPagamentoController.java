/*
 * Holds one payroll record (FolhaPagamento) at a time and checks and saves it through this
 * controller's own EntityManager. A caller sets the record with setFolhaPagamento, lets initialize
 * stamp it with the current unidade gestora's reference month and year, and calls validateEntity,
 * which returns null or the joined error messages. salvar then persists a new record and commits,
 * and remover schedules a deletion that only takes effect at the next commit. Every method that
 * reads the field except salvar needs it set first.
 */
package br.gov.pe.tce.sagres.controller;

import br.gov.pe.tce.sagres.entity.v2012.FolhaPagamento;
import br.gov.pe.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.ControllerTCE;

import java.util.Collection;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.persistence.RollbackException;

import org.hibernate.HibernateException;

public class FolhaPagamentoController extends ControllerTCE<FolhaPagamento> {

    /**
     * Record under edit. Only setFolhaPagamento assigns it, and initialize, validateEntity and
     * remover dereference it without a null check.
     */
    private FolhaPagamento folhaPagamento;

    public FolhaPagamentoController() {
        // Each controller opens its own EntityManager from the shared factory, so entities loaded
        // here are managed only by this instance.
        super(Principal.entityManagerFactory.createEntityManager());
    }

    @Override
    public EntityManager getEntityManager() {
        return super.getEntityManager();
    }

    @Override
    public Collection atualizarLista(Query query) {
        return super.atualizarLista(query);
    }

    /**
     * Collects one message per failed rule, then appends the inherited validator's result. Returns
     * null only when both are empty; otherwise it returns the local messages followed by the
     * inherited one.
     */
    public String validateEntity() {
        String output = "";
        // An id of 0 marks a record not yet persisted. New records get the duplicate check, and
        // stored records get the competence check.
        if (folhaPagamento.getId() == 0) {
            List<FolhaPagamento> lista = null;
            if (folhaPagamento.getServidor() != null && folhaPagamento.getTipoFolha() != null) {
                // The duplicate key is servidor, tipo de folha, mês and ano da folha. Without
                // servidor or tipo, lista stays null and no duplicate message is added.
                lista = getEntityManager().createQuery("Select fp from FolhaPagamento fp WHERE fp.servidor = " + folhaPagamento.getServidor().getId() + " and fp.tipoFolha = " + folhaPagamento.getTipoFolha().getId() + " and fp.mesFolha = " + folhaPagamento.getMesFolha() + " and fp.anoFolha = " + folhaPagamento.getAnoFolha()).getResultList();
            }

            if (lista != null && !lista.isEmpty()) {
                output += "Atenção! Não é permitido incluir mais de um registro com o mesmo servidor, tipo e mês/ano de referência.\n";
            }
        } else {

            // A stored record may be changed only while its reference year and month equal the
            // unidade gestora's current ones.
            if (folhaPagamento.getAnoReferencia().shortValue() != Principal.unidadeGestora.getAnoReferencia().shortValue()
                    || folhaPagamento.getMesReferencia().shortValue() != Principal.unidadeGestora.getMesReferencia().shortValue()) {
                output += "Atenção! Você não pode atualizar uma folha de pagamento cadastrada na competência anterior.\n";
            }

        }
        if (folhaPagamento.getAnoFolha() != null) {
            // Example: anoReferencia 2013 and anoFolha 2014 give this message. anoReferencia is
            // unboxed without a null check.
            if (folhaPagamento.getAnoFolha().intValue() > folhaPagamento.getAnoReferencia().shortValue()) {
                output += "Não é permitido incluir um registro no ano posterior à competência.\n";
            }
        }
        if (folhaPagamento.getAnoFolha() != null) {
            if (folhaPagamento.getAnoFolha().intValue() < 1900) {
                output += "Ano inválido.\n";
            }
        }
        
        if ((folhaPagamento.getMesFolha() != null) && (folhaPagamento.getAnoFolha() != null)) {
        // The month rule applies only from the reference year on. With reference 05/2013, a folha
        // of 07/2012 passes and 07/2013 fails.
        if ((folhaPagamento.getMesFolha().intValue() > folhaPagamento.getMesReferencia().shortValue())&& folhaPagamento.getAnoFolha().intValue() >= folhaPagamento.getAnoReferencia().shortValue()) {
        output += "Não é permitido incluir um registro no mês posterior à competência.\n";
        }
        }
        if (folhaPagamento.getMesFolha() != null) {
            if (folhaPagamento.getMesFolha().intValue() < 1 || folhaPagamento.getMesFolha().intValue() > 12) {
                output += "Mês inválido.\n";
            }
        }
        if ((folhaPagamento.getCargo() != null) && (folhaPagamento.getVencimentoBase() == null)) {
            output += "O Vencimento Base é de preenchimento obrigatório.\n";
        }
        if ((folhaPagamento.getRemuneracaoLiquida() != null) && (folhaPagamento.getRemuneracaoTotal() != null)) {
            // Only a net pay strictly greater than the total fails, so equal values pass.
            if (folhaPagamento.getRemuneracaoLiquida().compareTo(folhaPagamento.getRemuneracaoTotal()) > 0) {
                output += "A Remuneração líquida tem que ser menor que a remuneração total.\n";
            }
        }
        
        String hValidator = super.validateEntity(folhaPagamento);
        if (output.equals("") && hValidator == null) {
            return null;
        } else if (!output.equals("") && hValidator == null) {
            return output;
        } else if (output.equals("") && hValidator != null) {
            return hValidator;
        } else {
            return output+hValidator;
        }
        
    }

    public void remover() {
        // Removes without merging, so the record must already be managed by this EntityManager.
        // Nothing is committed here.
        super.getEntityManager().remove(folhaPagamento);

    }

    public void salvar() throws RollbackException, HibernateException, Exception {
        if (folhaPagamento != null) {
            // Only new records are persisted. Changes to a stored, managed record reach the
            // database through the commit's flush.
            if (folhaPagamento.getId() == 0) {
                getEntityManager().persist(folhaPagamento);
            }
        }
        // Commit needs an active transaction. Beginning a new one right away leaves one open for
        // the next remover or salvar.
        getEntityManager().getTransaction().commit();
        getEntityManager().getTransaction().begin();
    }

    public FolhaPagamento getFolhaPagamento() {
        return folhaPagamento;
    }

    public void setFolhaPagamento(FolhaPagamento fp) {
        this.folhaPagamento = fp;
    }

    public void initialize() {
        // The reference fields and unidade gestora are copied from the global
        // Principal.unidadeGestora; the year and month are later compared against it in
        // validateEntity.
        folhaPagamento.setAnoReferencia(Principal.unidadeGestora.getAnoReferencia());
        folhaPagamento.setMesReferencia(Principal.unidadeGestora.getMesReferencia());
        folhaPagamento.setUnidadeGestora(Principal.unidadeGestora);
    }

}
