package br.gov.pe.tce.sagres.entity.v2012;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Reference table shipped with a new UG database; its id equals its numero.
 */
@Entity
@Table(name = "TIPO_VINCULO", schema = "tce")
public class TipoVinculo implements Serializable {

    @Id
    private int id;
    @Column(name = "NU_TIPOVINCULO")
    private int numero;
    private String descricao;
    @ManyToOne
    private SituacaoFuncional situacaoFuncional;

    public int getId() {
        return id;
    }

    public int getNumero() {
        return numero;
    }

    public String getDescricao() {
        return descricao;
    }

    public SituacaoFuncional getSituacaoFuncional() {
        return situacaoFuncional;
    }

    /**
     * Compares by id, so that a combo finds the row's value after the records are read again.
     */
    @Override
    public boolean equals(Object outro) {
        return this == outro || (outro instanceof TipoVinculo && getId() == ((TipoVinculo) outro).getId());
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
