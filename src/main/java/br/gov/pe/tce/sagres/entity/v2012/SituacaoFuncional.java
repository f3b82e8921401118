package br.gov.pe.tce.sagres.entity.v2012;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Reference table shipped with a new UG database; its id equals its numero.
 */
@Entity
@Table(schema = "tce")
public class SituacaoFuncional implements Serializable {

    @Id
    private int id;
    private int numero;
    private String descricao;

    public int getId() {
        return id;
    }

    public int getNumero() {
        return numero;
    }

    public String getDescricao() {
        return descricao;
    }

    /**
     * Compares by id, so that a combo finds the row's value after the records are read again.
     */
    @Override
    public boolean equals(Object outro) {
        return this == outro || (outro instanceof SituacaoFuncional && getId() == ((SituacaoFuncional) outro).getId());
    }

    @Override
    public int hashCode() {
        return getId();
    }

    @Override
    public String toString() {
        return numero + " - " + descricao;
    }
}
