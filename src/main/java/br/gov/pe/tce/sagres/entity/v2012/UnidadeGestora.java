/*
 * Persists a unidade gestora with its code, a required description and its competência month and
 * year. Its toString, "codigoUG - descricao", is the text the Login combo shows for each entry.
 */
package br.gov.pe.tce.sagres.entity.v2012;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotBlank;

/**
 * Unidade gestora and its current competência (mesReferencia/anoReferencia). Lives in the main
 * database (catalogue) and, copied at first login, in the UG database.
 */
@Entity
@Table(schema = "tce")
public class UnidadeGestora implements Serializable {

    /**
     * The database assigns the id on insert, so the same UG gets a different id in the main and
     * the UG database. This is why Login matches the two records by codigoUG and never by id.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private int id;
    /**
     * Not null and at most 10 characters in the generated column; it is the key Login uses to find
     * the UG's copy in the UG database.
     */
    @Column(nullable = false, length = 10)
    private String codigoUG;
    @NotBlank(message = "A descrição é de preenchimento obrigatório.")
    private String descricao;
    /**
     * Short objects, so they stay null when no competência is set. ArquivoIntermediario filters
     * exports by both and stamps imported records with them.
     */
    private Short mesReferencia;
    private Short anoReferencia;

    public int getId() {
        return id;
    }

    public String getCodigoUG() {
        return codigoUG;
    }

    public void setCodigoUG(String codigoUG) {
        this.codigoUG = codigoUG;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getMesReferencia() {
        return mesReferencia;
    }

    public void setMesReferencia(Short mesReferencia) {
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
        return codigoUG + " - " + descricao;
    }
}
