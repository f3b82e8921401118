/*
 * Dependente entity linking a CPF and two dates to a required Servidor, with an optional
 * UnidadeGestora and a month and year of reference. It exposes only getters, so its values come
 * from loaded rows.
 */
package br.gov.pe.tce.sagres.entity.v2012;

import java.io.Serializable;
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

/**
 * Dependente of a servidor; it reaches the UG database through the intermediate files.
 */
@Entity
@Table(schema = "tce")
public class Dependente implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private int id;
    /**
     * Required by validation; toString reads it, so a null prints as "null".
     */
    @NotNull
    @ManyToOne
    private Servidor servidor;
    /**
     * Optional and stored as text.
     */
    private String cpfDependente;
    @NotNull
    @Temporal(TemporalType.DATE)
    private Date dataNascimento;
    /**
     * Both dates keep only the day part, as TemporalType.DATE.
     */
    @NotNull
    @Temporal(TemporalType.DATE)
    private Date dataInclusao;
    @ManyToOne
    private UnidadeGestora unidadeGestora;
    /**
     * Boxed Shorts, so a missing month or year stays null rather than 0.
     */
    private Short mesReferencia;
    private Short anoReferencia;

    public int getId() {
        return id;
    }

    public Servidor getServidor() {
        return servidor;
    }

    public String getCpfDependente() {
        return cpfDependente;
    }

    public Date getDataNascimento() {
        return dataNascimento;
    }

    public Date getDataInclusao() {
        return dataInclusao;
    }

    public UnidadeGestora getUnidadeGestora() {
        return unidadeGestora;
    }

    public Short getMesReferencia() {
        return mesReferencia;
    }

    public Short getAnoReferencia() {
        return anoReferencia;
    }

    @Override
    public String toString() {
        // Goes through Servidor.toString, giving the servidor's CPF, nome and matrícula followed
        // by the dependente's CPF.
        return servidor + ", " + cpfDependente;
    }
}
