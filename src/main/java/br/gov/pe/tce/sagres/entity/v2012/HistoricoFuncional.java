/*
 * Entity recording a servidor's movement in a cargo under an ato pessoal, with a vínculo type, an
 * optional movement type and a date. Through EntidadeObservavel, most setters fire change events
 * so bound screens refresh before saving. A record may reference another HistoricoFuncional
 * through a self-link. The required fields carry pt-BR validation messages that the screens can
 * show.
 */
package br.gov.pe.tce.sagres.entity.v2012;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.validation.constraints.NotNull;

/**
 * A movement of a servidor in a cargo. A saída points to its entrada through historicoFuncional.
 */
@Entity
@Table(name = "HISTORICO_FUNCIONAL", schema = "tce")
public class HistoricoFuncional extends EntidadeObservavel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private int id;
    @NotNull(message = "O servidor é de preenchimento obrigatório.")
    @ManyToOne
    private Servidor servidor;
    @NotNull(message = "O cargo é de preenchimento obrigatório.")
    @ManyToOne
    private Cargo cargo;
    /**
     * Mapped explicitly to ID_TIPOATOPESSOAL, the same column name TipoAtoPessoal uses for its own
     * id.
     */
    @NotNull(message = "O ato pessoal é de preenchimento obrigatório.")
    @ManyToOne
    @JoinColumn(name = "ID_TIPOATOPESSOAL")
    private TipoAtoPessoal atoPessoal;
    /**
     * Optional link. TipoAtoPessoal also carries a tipoMovimentacao, and nothing here keeps the
     * two in agreement.
     */
    @ManyToOne
    @JoinColumn(name = "ID_TIPOMOVIMENTACAO")
    private TipoMovimentacao tipoMovimentacao;
    @NotNull(message = "O tipo de vínculo é de preenchimento obrigatório.")
    @ManyToOne
    private TipoVinculo tipoVinculo;
    /**
     * Self-reference: null when the record points to no other, and several records may point to
     * the same one.
     */
    @ManyToOne
    private HistoricoFuncional historicoFuncional;
    @NotNull(message = "A data de alteração é de preenchimento obrigatório.")
    @Temporal(TemporalType.DATE)
    private Date dataAlteracao;
    /**
     * Optional text in DE_CODIGOHISTORICO. The length of 30 applies to the column definition; no
     * bean validation checks it here.
     */
    @Column(name = "DE_CODIGOHISTORICO", length = 30)
    private String codigoHistorico;
    /**
     * Boxed, so an unset month or year stays null.
     */
    private Short mesReferencia;
    private Short anoReferencia;

    public int getId() {
        return id;
    }

    public Servidor getServidor() {
        return servidor;
    }

    public void setServidor(Servidor servidor) {
        // No change event fires, so a binding on servidor is not told of this change.
        this.servidor = servidor;
    }

    public Cargo getCargo() {
        return cargo;
    }

    public void setCargo(Cargo cargo) {
        Cargo anterior = this.cargo;
        this.cargo = cargo;
        firePropertyChange("cargo", anterior, cargo);
    }

    public TipoAtoPessoal getAtoPessoal() {
        return atoPessoal;
    }

    public void setAtoPessoal(TipoAtoPessoal atoPessoal) {
        TipoAtoPessoal anterior = this.atoPessoal;
        this.atoPessoal = atoPessoal;
        firePropertyChange("atoPessoal", anterior, atoPessoal);
    }

    public TipoMovimentacao getTipoMovimentacao() {
        return tipoMovimentacao;
    }

    public void setTipoMovimentacao(TipoMovimentacao tipoMovimentacao) {
        TipoMovimentacao anterior = this.tipoMovimentacao;
        this.tipoMovimentacao = tipoMovimentacao;
        firePropertyChange("tipoMovimentacao", anterior, tipoMovimentacao);
    }

    public TipoVinculo getTipoVinculo() {
        return tipoVinculo;
    }

    public void setTipoVinculo(TipoVinculo tipoVinculo) {
        TipoVinculo anterior = this.tipoVinculo;
        this.tipoVinculo = tipoVinculo;
        firePropertyChange("tipoVinculo", anterior, tipoVinculo);
    }

    public HistoricoFuncional getHistoricoFuncional() {
        return historicoFuncional;
    }

    public void setHistoricoFuncional(HistoricoFuncional historicoFuncional) {
        // This link is also assigned without an event.
        this.historicoFuncional = historicoFuncional;
    }

    public Date getDataAlteracao() {
        return dataAlteracao;
    }

    public void setDataAlteracao(Date dataAlteracao) {
        Date anterior = this.dataAlteracao;
        this.dataAlteracao = dataAlteracao;
        firePropertyChange("dataAlteracao", anterior, dataAlteracao);
    }

    public String getCodigoHistorico() {
        return codigoHistorico;
    }

    public void setCodigoHistorico(String codigoHistorico) {
        String anterior = this.codigoHistorico;
        this.codigoHistorico = codigoHistorico;
        firePropertyChange("codigoHistorico", anterior, codigoHistorico);
    }

    public Short getMesReferencia() {
        return mesReferencia;
    }

    public void setMesReferencia(Short mesReferencia) {
        // The reference month and year setters fire no events either.
        this.mesReferencia = mesReferencia;
    }

    public Short getAnoReferencia() {
        return anoReferencia;
    }

    public void setAnoReferencia(Short anoReferencia) {
        this.anoReferencia = anoReferencia;
    }

    @Override
    public String toString() {
        // Shows the servidor as CPF, nome and matrícula through Servidor.toString, or "null" while
        // unset.
        return String.valueOf(servidor);
    }
}
