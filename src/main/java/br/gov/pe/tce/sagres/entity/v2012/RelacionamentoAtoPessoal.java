/*
 * Read-only JPA mapping of RELACIONAMENTO_ATOPESSOAL, where each row pairs an entrada
 * TipoAtoPessoal with a saída one. RelacionamentoAtoPessoalController looks these pairs up by the
 * two ids.
 */
package br.gov.pe.tce.sagres.entity.v2012;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Says which saída ato closes which entrada ato.
 */
@Entity
@Table(name = "RELACIONAMENTO_ATOPESSOAL", schema = "tce")
public class RelacionamentoAtoPessoal implements Serializable {

    /**
     * The column name differs from the JPA default, so it is given explicitly.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ID_RELACIONAMENTO_ATOPESSOAL")
    private int id;
    /**
     * Both links are nullable in the mapping. A row missing either side cannot match the
     * controller's query on both ids.
     */
    @ManyToOne
    @JoinColumn(name = "ID_TIPOATOPESSOAL_ENTRADA")
    private TipoAtoPessoal tipoAtoPessoalEntrada;
    @ManyToOne
    @JoinColumn(name = "ID_TIPOATOPESSOAL_SAIDA")
    private TipoAtoPessoal tipoAtoPessoalSaida;

    public int getId() {
        return id;
    }

    public TipoAtoPessoal getTipoAtoPessoalEntrada() {
        return tipoAtoPessoalEntrada;
    }

    public TipoAtoPessoal getTipoAtoPessoalSaida() {
        return tipoAtoPessoalSaida;
    }
}
