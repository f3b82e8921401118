/*
 * Entity for a dated change in a servidor's personal record, with a month and year of reference.
 * The date and reference setters fire events through EntidadeObservavel so bound screens refresh.
 * The servidor is set without an event.
 */
package br.gov.pe.tce.sagres.entity.v2012;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.validation.constraints.NotNull;

@Entity
@Table(name = "HISTORICO_PESSOAL", schema = "tce")
public class HistoricoPessoal extends EntidadeObservavel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private int id;
    /**
     * Required, with the default validation message; dataAlteracao below carries a pt-BR one.
     */
    @NotNull
    @ManyToOne
    private Servidor servidor;
    /**
     * TemporalType.DATE keeps only the day.
     */
    @NotNull(message = "A data de alteração é de preenchimento obrigatório.")
    @Temporal(TemporalType.DATE)
    private Date dataAlteracao;
    private Short mesReferencia;
    private Short anoReferencia;

    public int getId() {
        return id;
    }

    public Servidor getServidor() {
        return servidor;
    }

    public void setServidor(Servidor servidor) {
        // No event fires, so bound views are not told of this change.
        this.servidor = servidor;
    }

    public Date getDataAlteracao() {
        return dataAlteracao;
    }

    public void setDataAlteracao(Date dataAlteracao) {
        Date anterior = this.dataAlteracao;
        this.dataAlteracao = dataAlteracao;
        firePropertyChange("dataAlteracao", anterior, dataAlteracao);
    }

    public Short getMesReferencia() {
        return mesReferencia;
    }

    public void setMesReferencia(Short mesReferencia) {
        Short anterior = this.mesReferencia;
        this.mesReferencia = mesReferencia;
        firePropertyChange("mesReferencia", anterior, mesReferencia);
    }

    public Short getAnoReferencia() {
        return anoReferencia;
    }

    public void setAnoReferencia(Short anoReferencia) {
        Short anterior = this.anoReferencia;
        this.anoReferencia = anoReferencia;
        firePropertyChange("anoReferencia", anterior, anoReferencia);
    }

    @Override
    public String toString() {
        // Shows the servidor, or "null" while unset.
        return String.valueOf(servidor);
    }
}
