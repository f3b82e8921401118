/*
 * Manages a servidor's employment movements in a cargo, each typed as entrada or saída, where a
 * saída points through its historicoFuncional link to the entrada it closes. Queries find entradas
 * still open (no saída references them), and they follow the link in either direction.
 * validateEntity joins inherited validation with rules on dates, situação funcional, open entradas
 * and the link. definirTipoHistoricoFuncional infers the movement type and calls
 * definirHistoricoEntrada to choose the linked entrada. The persistence methods share one
 * EntityManager and mostly keep a transaction open: salvar, atualizar and concluirRemocao begin a
 * new one right after each commit, and remover leaves its deletion pending until concluirRemocao.
 */
package br.gov.pe.tce.sagres.controller;

import br.gov.pe.tce.sagres.entity.v2012.HistoricoFuncional;
import br.gov.pe.tce.sagres.entity.v2012.Servidor;
import br.gov.pe.tce.sagres.entity.v2012.TipoMovimentacao;
import br.gov.pe.tce.sagres.gui.Principal;
import br.gov.pe.tce.sagres.utilssagres.Constantes;
import br.gov.pi.tce.sagres.utils.ControllerTCE;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.persistence.RollbackException;

import org.hibernate.HibernateException;

public class HistoricoFuncionalController extends ControllerTCE<HistoricoFuncional> {

    /**
     * Record under edit. Most methods dereference it, so it must be set first;
     * definirListaHistoricosEntrada replaces it while looping.
     */
    private HistoricoFuncional historicoFuncional;
    /**
     * Only its getter and setter touch this field; validateEntity reads the servidor from the
     * record instead.
     */
    private Servidor servidor;
    /**
     * Set to true by remover to mark a deletion not yet committed. Only the setter resets it.
     */
    public boolean flagRemover;

    public HistoricoFuncionalController() {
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
     * Returns every record of the servidor, across all cargos and movement types.
     */
    public List<HistoricoFuncional> listarPorServidor(int idServidor) {
        List<HistoricoFuncional> lista = getEntityManager().createQuery("From " + HistoricoFuncional.class.getSimpleName() + " WHERE servidor = " + idServidor).getResultList();
        return lista;
    }
    
    /**
     * Returns the servidor's entradas in the cargo that no saída references. A positive idHFSaida
     * is the record being edited: it is dropped both as a candidate entrada and as a closing
     * saída, so the record never counts against itself. With 0 or less, no exclusions are added.
     */
    public List<HistoricoFuncional> listarPorServidorSemSaida(int idServidor, int idCargo, int idHFSaida) {
        String sql_idHFSaida = "";
        String sql_idHFEntrada = "";
        
        if (idHFSaida > 0) {
            sql_idHFSaida = " and f.id != " + idHFSaida;
            sql_idHFEntrada = " and t.id != " + idHFSaida;
        }
        List<HistoricoFuncional> lista = new ArrayList<HistoricoFuncional>();
        
        // If some record already links to idHFSaida, the record being edited is an entrada that
        // already has a saída, and the empty list is returned without running the main query.
        if (!historicoDeEntradaAssociado(idHFSaida)) {
            String sql = "from HistoricoFuncional t" + 
                    " where t.cargo = " + idCargo +  
                    " and t.servidor = " + idServidor + sql_idHFEntrada + 
        " and t.tipoMovimentacao.numero = " + Constantes.TIPO_MOVIMENTACAO_ENTRADA + 
            " and t.id not in (" + 
                "select f.historicoFuncional.id from HistoricoFuncional f where" 
           + " f.servidor = " + idServidor + 
                sql_idHFSaida +
          " and f.cargo = " + idCargo  +
      " and f.historicoFuncional.id is not null" +
      " and f.tipoMovimentacao.numero = " + Constantes.TIPO_MOVIMENTACAO_SAIDA + ")"
             ;
                    
            // The subquery keeps only saídas with a non-null link in the same servidor and cargo.
            // Entradas whose ids it returns are treated as closed.
            lista = getEntityManager().createQuery(sql).getResultList();
        }
            
        return  lista;
    }

    /**
     * True when at least one record's historicoFuncional link points to the given id.
     */
    private boolean historicoDeEntradaAssociado(int idHFEntrada) {
        boolean historicoDeEntradaAssociado = false;
        String sql = "from HistoricoFuncional t where t.historicoFuncional.id = " + idHFEntrada;
        List<HistoricoFuncional> lista = getEntityManager().createQuery(sql).getResultList();
        if (lista.size() > 0) {
            historicoDeEntradaAssociado = true;
        }
        return  historicoDeEntradaAssociado;
    }
    
    
    /**
     * Returns the first record that links to the given one, or null if there is none. Its type is
     * not checked.
     */
    public HistoricoFuncional retornaSaidaDaEntrada(HistoricoFuncional historicoFuncional) {
        HistoricoFuncional retorno = null;
            //Se passou a entrada e não tem o id gravado no banco, não existe uma saída para essa entrada
        if ((historicoFuncional != null) && (historicoFuncional.getId() > 0)) {
            String sql = "from HistoricoFuncional t where t.historicoFuncional.id = " + historicoFuncional.getId();
            List<HistoricoFuncional> lista = getEntityManager().createQuery(sql).getResultList();
            if (!lista.isEmpty()) {
               retorno = lista.get(0); 
            }
        }
        return retorno;
    }
    
    /**
     * Reloads the record named by the link. It returns null for null input, an unsaved record, a
     * missing link, or a link to a row that no longer exists.
     */
    public HistoricoFuncional retornaEntradaDaSaida(HistoricoFuncional historicoFuncional) {
        HistoricoFuncional retorno = null;
        if ((historicoFuncional != null) 
              && (historicoFuncional.getId() > 0)
              && (historicoFuncional.getHistoricoFuncional() != null)) {
            String sql = "from HistoricoFuncional t where t.id = " + historicoFuncional.getHistoricoFuncional().getId();
            List<HistoricoFuncional> lista = getEntityManager().createQuery(sql).getResultList();
            if (!lista.isEmpty()) {
               retorno = lista.get(0); 
            }
        }
        return retorno;
    }
    
    /**
     * The rules up to the saída check run only when the inherited validator passes. The competence
     * rule further down always runs. The result is null with no messages; otherwise it is the
     * local text followed by the validator text.
     */
    public String validateEntity() {
        StringBuilder outputTemp = new StringBuilder("");
        String output = "";
        String hValidator = super.validateEntity(historicoFuncional);
        if (hValidator == null) {
            Servidor servidor = historicoFuncional.getServidor();
            // Date.getYear counts from 1900 and getMonth from 0, hence the +1900 and +1. Example:
            // a movement date of 15/03/2013 with reference 02/2013 gives 3 > 2 in the same year,
            // so the second message. The else-if chain adds at most one date message.
            if ((historicoFuncional.getDataAlteracao().getYear() + 1900) > historicoFuncional.getAnoReferencia().shortValue()) {
                outputTemp.append("O mês e ano da data de movimentação tem que ser menor ou igual ao mês e ano referência.\n");
            } else if (((historicoFuncional.getDataAlteracao().getMonth() + 1) > historicoFuncional.getMesReferencia().shortValue()) && ((historicoFuncional.getDataAlteracao().getYear() + 1900) == historicoFuncional.getAnoReferencia().shortValue())) {
                outputTemp.append("O mês da data de movimentação tem que ser menor ou igual ao mês e ano referência.\n");
            } else if ((historicoFuncional.getDataAlteracao().getYear() + 1900) < 1900) {
                outputTemp.append("O ano da data de movimentação tem que ser maior que 1900.\n");
            }
            // This applies only when the vínculo and the servidor both carry a situação funcional
            // and their numeros differ.
            if ((historicoFuncional.getTipoVinculo().getSituacaoFuncional() != null) && (servidor.getSituacaoFuncional() != null) && (servidor.getSituacaoFuncional().getNumero() != historicoFuncional.getTipoVinculo().getSituacaoFuncional().getNumero())) {
                outputTemp.append("A situação funcional do servidor não e compativel com a do historico funcional.\n");
            }
            
            // Blocks a second open entrada for the same servidor and cargo. The check is skipped
            // when the servidor's situação funcional numero is 2 or the ato numero is 21. Open
            // entradas whose ato numero is 21 do not count either; those with no ato do.
            if (historicoFuncional.getTipoMovimentacao().getNumero().equals(Constantes.TIPO_MOVIMENTACAO_ENTRADA) && (servidor.getSituacaoFuncional() == null || servidor.getSituacaoFuncional().getNumero() != 2) && historicoFuncional.getAtoPessoal().getNumero() != 21) {
                // Passing the record's own id keeps it out of the list and returns nothing when it
                // is an entrada that already has a saída.
                List<HistoricoFuncional> lista = this.listarPorServidorSemSaida(servidor.getId(), historicoFuncional.getCargo().getId(), historicoFuncional.getId());
                if (lista != null && !lista.isEmpty()) {
                    // The break adds the message once, however many open entradas match.
                    for (HistoricoFuncional candidato : lista) {
                        if (candidato.getAtoPessoal() == null || candidato.getAtoPessoal().getNumero() != 21) {
                            outputTemp.append("Historico funcional é inválido, pois já existe um histórico funcional de entrada vigente para este servidor e cargo.");
                            break;
                        }
                    }
                }
            }
            // Here a saída is recognised by the tipoMovimentacao id, while the entrada rule above
            // compares its numero. A saída must carry a link.
            if ((historicoFuncional.getTipoMovimentacao().getId() == Constantes.TIPO_MOVIMENTACAO_SAIDA) && (historicoFuncional.getHistoricoFuncional() == null)){
                    outputTemp.append("O histórico funcional é inválido, pois não existe histórico de entrada para este ato de saída.");
            } else if (historicoFuncional.getTipoMovimentacao().getId() == Constantes.TIPO_MOVIMENTACAO_SAIDA) {
                List<HistoricoFuncional> lista = getEntityManager().createQuery("SELECT hf "
                    + " FROM HistoricoFuncional hf "
                    + " WHERE hf.id = " + historicoFuncional.getHistoricoFuncional().getId()
                    + " and hf.tipoMovimentacao.numero = " + Constantes.TIPO_MOVIMENTACAO_ENTRADA).getResultList();
                // This message is also added when the linked id exists but its record is not of
                // type entrada.
                if ((lista != null) && (lista.isEmpty())) {
                    outputTemp.append("O histórico funcional é inválido, pois não existe histórico de entrada para este ato de saída.");
                } 
            }
        }

        // A stored record (id not 0) may be changed only in the unidade gestora's current
        // reference month and year.
        if (historicoFuncional.getId() != 0 && (historicoFuncional.getAnoReferencia().shortValue() != Principal.unidadeGestora.getAnoReferencia().shortValue()
                || historicoFuncional.getMesReferencia().shortValue() != Principal.unidadeGestora.getMesReferencia().shortValue())) {
            outputTemp.append("Atenção! Você não pode modificar um histórico funcional cadastrado na competência anterior.");

        }

        output = outputTemp.toString();
        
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

    public Servidor recuperaServidor(int idServidor) {
        // getSingleResult throws when no servidor, or more than one, has this id.
        Servidor servidor = (Servidor) getEntityManager().createQuery("Select s from " + Servidor.class.getSimpleName() + " s WHERE s.id = " + idServidor).getSingleResult();
        return servidor;
    }

    public void remover() {
        // The merge attaches a detached instance so remove can accept it. The deletion stays
        // pending until concluirRemocao commits it.
        if (!getEntityManager().getTransaction().isActive()) {
            getEntityManager().getTransaction().begin();
        }
        getEntityManager().remove(getEntityManager().merge(historicoFuncional));
        this.flagRemover = true;
    }
    
    public void concluirRemocao() {
        // Commits the pending removal and opens a new transaction. It expects one to be active, as
        // remover leaves it.
        getEntityManager().getTransaction().commit();
        getEntityManager().getTransaction().begin();
    }
    
    public void salvar() throws RollbackException, HibernateException, Exception {
        if (!getEntityManager().getTransaction().isActive()) {
            getEntityManager().getTransaction().begin();
        }
        if (historicoFuncional != null) {
            // Only new records are persisted here. Stored ones go through atualizar, or through
            // the commit's flush when they are already managed.
            if (historicoFuncional.getId() == 0) {
                getEntityManager().persist(historicoFuncional);
            }
        }
        getEntityManager().getTransaction().commit();
        getEntityManager().getTransaction().begin();
    }

    public void atualizar() throws RollbackException, HibernateException, Exception {
        if (!getEntityManager().getTransaction().isActive()) {
            getEntityManager().getTransaction().begin();
        }
        if (historicoFuncional != null) {
            if (historicoFuncional.getId() != 0) {
                // Merge copies the record's state onto the managed instance with the same id,
                // which is written at commit.
                getEntityManager().merge(historicoFuncional);
            }
        }
        getEntityManager().getTransaction().commit();
        getEntityManager().getTransaction().begin();
    }
    
    public HistoricoFuncional merge() {
        // The field is replaced by the managed copy. refresh then overwrites its state with the
        // database row, dropping any unsaved changes.
        this.historicoFuncional = getEntityManager().merge(historicoFuncional);
        getEntityManager().refresh(historicoFuncional);
        return this.historicoFuncional;
    }
    
    public void rollback() {
        // No new transaction is begun afterwards. salvar, atualizar and remover each begin one
        // when none is active.
        if (getEntityManager().getTransaction().isActive()) {
            getEntityManager().getTransaction().rollback();
        }
    }

    public HistoricoFuncional getHistoricoFuncional() {
        return historicoFuncional;
    }

    public void setHistoricoFuncional(HistoricoFuncional historicoFuncional) {
        this.historicoFuncional = historicoFuncional;
    }

    public void initialize() {

        // Only new records get the current competence. Stored ones keep their own, which
        // validateEntity compares with the current one.
        if (historicoFuncional.getId() == 0) {
            historicoFuncional.setAnoReferencia(Principal.unidadeGestora.getAnoReferencia());
            historicoFuncional.setMesReferencia(Principal.unidadeGestora.getMesReferencia());
        }
    }

    public boolean isFlagRemover() {
        return flagRemover;
    }

    public void setFlagRemover(boolean flagRemover) {
        this.flagRemover = flagRemover;
    }

    public Servidor getServidor() {
        return servidor;
    }

    public void setServidor(Servidor servidor) {
        this.servidor = servidor;
    }
    
    /**
     * Se atoPessoal cadastrado, extrai dali a movimentação de entrada ou saída. Senão, verifica se tem entrada sem saída para o servidor. Se tiver, assume saída, senão assume entrada.
     */
    public void definirTipoHistoricoFuncional() {
        // Stays empty when the type comes from the ato, so definirHistoricoEntrada then runs its
        // own query. With no usable ato and no cargo, the type is left unchanged.
        List<HistoricoFuncional> historicos = new ArrayList<HistoricoFuncional>();
        
        if ((historicoFuncional.getAtoPessoal() != null) && 
                (!historicoFuncional.getAtoPessoal().getTipoMovimentacao().getNumero().equals(Constantes.TIPO_MOVIMENTACAO_ENTRADA_E_SAIDA))) {
            historicoFuncional.setTipoMovimentacao(historicoFuncional.getAtoPessoal().getTipoMovimentacao());
        } else {
            if ((historicoFuncional.getCargo() != null)) {
                historicos = listarPorServidorSemSaida(historicoFuncional.getServidor().getId(), historicoFuncional.getCargo().getId(), historicoFuncional.getId());
                // An open entrada for the same cargo means this record closes it.
                int tipoMovimentacao = (historicos.size() > 0) ? Constantes.TIPO_MOVIMENTACAO_SAIDA : Constantes.TIPO_MOVIMENTACAO_ENTRADA;
                // The chosen constant is used directly as the TipoMovimentacao primary key.
                historicoFuncional.setTipoMovimentacao(getEntityManager().find(TipoMovimentacao.class, tipoMovimentacao));
            }
        }
        definirHistoricoEntrada(historicos);
    }
    
    

    /**
     * Define o tipo de movimentação dos históricos importados que ainda não o possuem.
     */
    public void definirListaHistoricosEntrada() {
        // A save, update or removal leaves a transaction open; it is reused. A single commit
        // covers every record updated in the loop.
        if (!getEntityManager().getTransaction().isActive()) {
            getEntityManager().getTransaction().begin();
        }
        String sql = "from HistoricoFuncional t where t.tipoMovimentacao is null";
        // Every record without a movement type is processed in turn through the shared field, so
        // afterwards the field holds the last one.
        List<HistoricoFuncional> historicosImportados = getEntityManager().createQuery(sql).getResultList();
        for (HistoricoFuncional historico : historicosImportados) {
            setHistoricoFuncional(historico);
            definirTipoHistoricoFuncional();
            getEntityManager().merge(getHistoricoFuncional());
        }
        // No transaction is begun after this commit. concluirRemocao would then fail, and salvar,
        // atualizar and remover begin their own.
        getEntityManager().getTransaction().commit();
    }

    /**
     * For a saída, links the record to the first candidate entrada whose ato is related to this
     * record's ato. For any other movement type, or none, the link is cleared.
     */
    public void definirHistoricoEntrada(List<HistoricoFuncional> historicos) {
        if (historicoFuncional.getTipoMovimentacao() != null && historicoFuncional.getTipoMovimentacao().getId() == Constantes.TIPO_MOVIMENTACAO_SAIDA) {
            // A new controller is created on each call, so each call uses a separate EntityManager
            // for the relationship lookup.
            RelacionamentoAtoPessoalController relacionamentoAtoPessoalController = new RelacionamentoAtoPessoalController();
            // An empty list, including the one passed from the ato branch of
            // definirTipoHistoricoFuncional, is reloaded when a cargo is known.
            if (historicos.isEmpty() && historicoFuncional.getCargo() != null) {
                historicos = listarPorServidorSemSaida(historicoFuncional.getServidor().getId(), historicoFuncional.getCargo().getId(), historicoFuncional.getId());
            }
            // The link is cleared first, so with no matching candidate the saída ends with no
            // link.
            historicoFuncional.setHistoricoFuncional(null);
            for (HistoricoFuncional candidato : historicos) {
                if (candidato.getAtoPessoal() != null) {
                    // The candidate's ato comes first and this record's ato second. The first
                    // candidate for which the relationship exists is linked.
                    if (relacionamentoAtoPessoalController.pesquisarRelacionamentoPorIdAto(candidato.getAtoPessoal(), historicoFuncional.getAtoPessoal())) {
                        historicoFuncional.setHistoricoFuncional(candidato);
                        break;
                    }
                }
            }
          
        } else {
            historicoFuncional.setHistoricoFuncional(null);
        }
    }
}
