/*
 * Read-only view of an administrative unit record. Only getters are exposed, so its values come
 * from rows loaded from the database.
 */
package br.gov.pe.tce.sagres.entity.v2012;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Administrative unit of a UG as the court's catalogue (main database) lists it.
 */
@Entity
@Table(schema = "tce")
public class CodigoUGestoraAdm implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private int id;
    /**
     * The unit number is kept as text, not as a number.
     */
    private String numeroUGAdm;
    private String descricao;
    /**
     * Free text with no constraint on its values.
     */
    private String status;
    /**
     * Many units may point to the same UnidadeGestora; the join column takes the JPA default name.
     */
    @ManyToOne
    private UnidadeGestora codigoUnidadeGestora;

    public int getId() {
        return id;
    }

    public String getNumeroUGAdm() {
        return numeroUGAdm;
    }

    public String getDescricao() {
        return descricao;
    }

    public String getStatus() {
        return status;
    }

    public UnidadeGestora getCodigoUnidadeGestora() {
        return codigoUnidadeGestora;
    }
}
