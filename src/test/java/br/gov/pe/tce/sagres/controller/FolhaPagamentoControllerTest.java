/*
 * Checks the validation messages of FolhaPagamentoController against the competência of the UG
 * opened once for the class, using one saved servidor. A first valid folha is saved so that later
 * ones can clash with it.
 */
package br.gov.pe.tce.sagres.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.gov.pe.tce.sagres.TesteGUI;
import br.gov.pe.tce.sagres.entity.v2012.FolhaPagamento;
import br.gov.pe.tce.sagres.entity.v2012.Servidor;
import br.gov.pe.tce.sagres.entity.v2012.TipoFolha;

import org.junit.BeforeClass;
import org.junit.Test;

public class FolhaPagamentoControllerTest extends TesteGUI {

    private static Servidor servidor;

    @BeforeClass
    public static void iniciar() throws Exception {
        entrar("001001");
        servidor = servidor("Ana", "52998224725");
    }

    private static FolhaPagamentoController folha(int mes, int ano, String total, String liquida) {
        FolhaPagamentoController controller = new FolhaPagamentoController();
        // The folha is set before initialize. Servidor and tipo are loaded through the
        // controller's own EntityManager, so that EntityManager manages them.
        controller.setFolhaPagamento(new FolhaPagamento());
        controller.initialize();
        FolhaPagamento fp = controller.getFolhaPagamento();
        fp.setServidor(controller.getEntityManager().find(Servidor.class, servidor.getId()));
        fp.setTipoFolha(controller.getEntityManager().find(TipoFolha.class, 1));
        fp.setMesFolha(mes);
        fp.setAnoFolha(ano);
        fp.setRemuneracaoTotalFormatada(total);
        fp.setRemuneracaoLiquidaFormatada(liquida);
        return controller;
    }

    @Test
    public void regrasDaFolha() throws Exception {
        FolhaPagamentoController valida = folha(12, 2012, "2.000,00", "1.500,00");
        assertNull(valida.validateEntity());
        // The test begins the transaction on the controller's EntityManager before salvar.
        valida.getEntityManager().getTransaction().begin();
        valida.salvar();

        // Same servidor, tipo 1 and month/year as the saved folha.
        assertTrue(folha(12, 2012, "", "").validateEntity().contains("mesmo servidor, tipo e mês/ano"));
        assertEquals("Não é permitido incluir um registro no ano posterior à competência.\n", folha(1, 2013, "", "").validateEntity());
        // Month 13 yields more than one message. Splitting after each newline keeps the line ends,
        // so only the first message is compared.
        assertEquals("Não é permitido incluir um registro no mês posterior à competência.\n", folha(13, 2012, "", "").validateEntity().split("(?<=\n)")[0]);
        // An earlier year with empty amounts passes, and without a cargo no vencimento base is
        // demanded.
        assertNull(folha(5, 2011, "", "").validateEntity());
        // The líquida exceeds the total by one cent.
        assertEquals("A Remuneração líquida tem que ser menor que a remuneração total.\n", folha(10, 2012, "1.000,00", "1.000,01").validateEntity());

        FolhaPagamentoController semVencimento = folha(9, 2012, "", "");
        semVencimento.getFolhaPagamento().setCargo(cargo("Professor"));
        assertEquals("O Vencimento Base é de preenchimento obrigatório.\n", semVencimento.validateEntity());

        FolhaPagamentoController semServidor = folha(8, 2012, "", "");
        // With only the servidor cleared, the result is that single message; clearing the tipo as
        // well adds its own message.
        semServidor.getFolhaPagamento().setServidor(null);
        assertEquals("O servidor é de preenchimento obrigatório.\n", semServidor.validateEntity());
        semServidor.getFolhaPagamento().setTipoFolha(null);
        assertTrue(semServidor.validateEntity().contains("O tipo de folha é de preenchimento obrigatório."));
    }
}
