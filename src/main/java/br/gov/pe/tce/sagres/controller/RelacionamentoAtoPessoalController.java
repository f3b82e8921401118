/*
 * Answers whether a saída ato type may close a given entrada ato type. It does this by querying
 * RelacionamentoAtoPessoal rows through the entity manager handed to the ControllerTCE base.
 */
package br.gov.pe.tce.sagres.controller;

import br.gov.pe.tce.sagres.entity.v2012.RelacionamentoAtoPessoal;
import br.gov.pe.tce.sagres.entity.v2012.TipoAtoPessoal;
import br.gov.pe.tce.sagres.gui.Principal;
import br.gov.pi.tce.sagres.utils.ControllerTCE;

public class RelacionamentoAtoPessoalController extends ControllerTCE<RelacionamentoAtoPessoal> {

    public RelacionamentoAtoPessoalController() {
        // Each new controller opens its own EntityManager from the static factory held by
        // Principal.
        super(Principal.entityManagerFactory.createEntityManager());
    }

    /**
     * True when the saída ato may close an entrada of the given ato.
     */
    public boolean pesquisarRelacionamentoPorIdAto(TipoAtoPessoal entrada, TipoAtoPessoal saida) {
        // A missing saída answers false before any query runs; entrada gets no such check and must
        // not be null.
        if (saida == null) {
            return false;
        }
        // Only ids are compared, so TipoAtoPessoal instances loaded by another entity manager
        // still match. One matching row or several gives true.
        return !getEntityManager().createQuery("From RelacionamentoAtoPessoal where tipoAtoPessoalEntrada.id = :entrada and tipoAtoPessoalSaida.id = :saida")
                .setParameter("entrada", entrada.getId()).setParameter("saida", saida.getId()).getResultList().isEmpty();
    }
}
