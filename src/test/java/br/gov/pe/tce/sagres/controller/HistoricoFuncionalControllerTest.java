/*
 * Runs one scenario for HistoricoFuncionalController: an entrada is saved, then a second entrada
 * and an unmatched saída are refused. A matching saída is then linked and saved, and an entrada
 * moved to an earlier competência is refused. The controller is shared and reinitialized for each
 * new histórico, so each step depends on the rows saved before it.
 */
package br.gov.pe.tce.sagres.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.gov.pe.tce.sagres.TesteGUI;
import br.gov.pe.tce.sagres.entity.v2012.Cargo;
import br.gov.pe.tce.sagres.entity.v2012.HistoricoFuncional;
import br.gov.pe.tce.sagres.entity.v2012.Servidor;
import br.gov.pe.tce.sagres.entity.v2012.TipoAtoPessoal;
import br.gov.pe.tce.sagres.entity.v2012.TipoVinculo;

import java.sql.Date;

import org.junit.Test;

public class HistoricoFuncionalControllerTest extends TesteGUI {

    private static HistoricoFuncionalController controller;
    private static Servidor servidor;
    private static Cargo cargo;

    private static HistoricoFuncional historico(int ato) {
        HistoricoFuncional hf = new HistoricoFuncional();
        hf.setServidor(servidor);
        hf.setCargo(cargo);
        hf.setAtoPessoal(controller.getEntityManager().find(TipoAtoPessoal.class, ato));
        hf.setTipoVinculo(controller.getEntityManager().find(TipoVinculo.class, 4));
        hf.setDataAlteracao(Date.valueOf("2012-11-01"));
        // The histórico is set before initialize. definirTipoHistoricoFuncional then fills its
        // movement type and, for a saída, the entrada it closes.
        controller.setHistoricoFuncional(hf);
        controller.initialize();
        controller.definirTipoHistoricoFuncional();
        return hf;
    }

    @Test
    public void tipoEEntradaDoHistoricoFuncional() throws Exception {
        entrar("001001");
        servidor = servidor("Ana", "52998224725");
        cargo = cargo("Vereador");
        controller = new HistoricoFuncionalController();

        HistoricoFuncional entrada = historico(20);
        assertEquals(Integer.valueOf(1), entrada.getTipoMovimentacao().getNumero());
        assertNull(controller.validateEntity());
        controller.salvar();
        // Called after salvar, so the checks that follow run with the saved entrada in place.
        controller.definirListaHistoricosEntrada();

        // Ato 32 is also typed as an entrada, and it is refused while the first entrada is still
        // open.
        assertTrue(historico(32).getTipoMovimentacao().getNumero() == 1);
        assertTrue(controller.validateEntity().contains("já existe um histórico funcional de entrada vigente"));

        HistoricoFuncional reversao = historico(19);
        assertEquals(Integer.valueOf(2), reversao.getTipoMovimentacao().getNumero());
        // Ato 19 first gets type 2, has no entrada to link, and is refused.
        assertNull(reversao.getHistoricoFuncional());
        assertTrue(controller.validateEntity().contains("não existe histórico de entrada para este ato de saída"));

        HistoricoFuncional saida = historico(44);
        // Ato 44 links to the saved entrada.
        assertEquals(entrada.getId(), saida.getHistoricoFuncional().getId());
        assertNull(controller.validateEntity());
        controller.salvar();
        assertEquals(saida.getId(), controller.retornaSaidaDaEntrada(entrada).getId());

        // Once the entrada has its saída, ato 19 is typed 1 instead of 2.
        assertEquals(Integer.valueOf(1), historico(19).getTipoMovimentacao().getNumero());

        // Moving the saved entrada to month 11 places it before the competência.
        entrada.setMesReferencia((short) 11);
        controller.setHistoricoFuncional(entrada);
        assertTrue(controller.validateEntity().contains("competência anterior"));
    }
}
