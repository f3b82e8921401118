package br.gov.pe.tce.sagres.entity.v2012;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Reference table shipped with a new UG database; its id equals its numero.
 */
@Entity
@Table(name = "TIPO_ATOPESSOAL", schema = "tce")
public class TipoAtoPessoal implements Serializable {

    @Id
    @Column(name = "ID_TIPOATOPESSOAL")
    private int id;
    @Column(name = "NU_TIPOATOPESSOAL")
    private int numero;
    @Column(name = "DE_TIPOATOPESSOAL")
    private String descricao;
    @ManyToOne
    @JoinColumn(name = "ID_TIPOMOVIMENTACAO")
    private TipoMovimentacao tipoMovimentacao;

    public int getId() {
        return id;
    }

    public int getNumero() {
        return numero;
    }

    public String getDescricao() {
        return descricao;
    }

    public TipoMovimentacao getTipoMovimentacao() {
        return tipoMovimentacao;
    }

    /**
     * Compares by id, so that a combo finds the row's value after the records are read again.
     */
    @Override
    public boolean equals(Object outro) {
        return this == outro || (outro instanceof TipoAtoPessoal && getId() == ((TipoAtoPessoal) outro).getId());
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
