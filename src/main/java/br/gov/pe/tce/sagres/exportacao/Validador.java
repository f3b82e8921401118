package br.gov.pe.tce.sagres.exportacao;

import br.gov.pe.tce.sagres.controller.HistoricoFuncionalController;
import br.gov.pe.tce.sagres.entity.v2012.Dependente;
import br.gov.pe.tce.sagres.entity.v2012.FolhaPagamento;
import br.gov.pe.tce.sagres.entity.v2012.HistoricoFuncional;
import br.gov.pe.tce.sagres.entity.v2012.HistoricoPessoal;
import br.gov.pe.tce.sagres.entity.v2012.Servidor;
import br.gov.pe.tce.sagres.entity.v2012.UnidadeGestora;
import br.gov.pe.tce.sagres.utilssagres.Constantes;
import br.gov.pe.tce.sagres.utilssagres.UtilsSagres;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;

/**
 * Runs the consistency rules for one competence period (the year and month of the given
 * UnidadeGestora) over the persisted records and returns the critiques as user-facing messages. It
 * only reads through the EntityManager; it never writes.
 */
public class Validador {
	
	private EntityManager em;
	
	private UnidadeGestora ugPadrao;
	
	public Validador(EntityManager em, UnidadeGestora ug) {
		super();
		this.em = em;
		this.ugPadrao = ug;
		// Both fields are assigned before these checks, but a null argument still makes the
		// constructor throw, so a built instance never holds a null em or ugPadrao.
		if (em == null) throw new IllegalArgumentException("O EntityManager não pode ser nulo.");
		if (ug == null) throw new IllegalArgumentException("A unidade gestora não pode ser nula.");
	}

	/**
	 * Sections run in this fixed order and their messages are concatenated in that order. A "\n"
	 * entry is added whenever anything has been collected so far, so once the list is non-empty
	 * every later section is preceded by one, even a section that adds nothing. An empty result
	 * means no rule fired.
	 */
	public List<String> validar() {
		List<String> listaCriticas = new ArrayList<String>();
		listaCriticas.addAll(validarCargo());
		// Progress marker on standard output after each section; it is printed even when the
		// section produced critiques.
		System.out.println("validarCargo-Ok");
		if (!listaCriticas.isEmpty()) listaCriticas.add("\n");
		listaCriticas.addAll(validarServidor());
		System.out.println("validarServidor-Ok");
		if (!listaCriticas.isEmpty()) listaCriticas.add("\n");
		listaCriticas.addAll(validarHistoricoFuncional());
		System.out.println("validarHistoricoFuncional-Ok");
		if (!listaCriticas.isEmpty()) listaCriticas.add("\n");
		listaCriticas.addAll(validarHistoricoPessoal());
		System.out.println("validarHistoricoPessoal-Ok");
		if (!listaCriticas.isEmpty()) listaCriticas.add("\n");
		listaCriticas.addAll(validarDependente());
		System.out.println("validarDependente-Ok");
		if (!listaCriticas.isEmpty()) listaCriticas.add("\n");
		listaCriticas.addAll(validarFolhaPagamento());
		System.out.println("validarFolhaPagamento-Ok");
		return listaCriticas;
	}
	
	@SuppressWarnings("unchecked")
	private List<String> validarCargo() {
		List<String> listaCriticas = new ArrayList<String>();
		return listaCriticas;
	}
	
	@SuppressWarnings("unchecked")
	private List<String> validarHistoricoFuncional() {
		List<String> listaCriticas = new ArrayList<String>();
		HistoricoFuncionalController controller = new HistoricoFuncionalController();
		// Date.getYear() returns the year minus 1900 and getMonth() is zero-based, hence the +1900
		// and +1 below. For example, 2012-04-01 gives getYear() 112 and getMonth() 3, which become
		// 2012 and 4. getDataAlteracao(), getTipoVinculo(), getTipoMovimentacao() and
		// getServidor() must be non-null for every row. A null throws, and validar() then returns
		// no list at all.
		List<HistoricoFuncional> resultados = em.createQuery("From HistoricoFuncional where anoReferencia = " + ugPadrao.getAnoReferencia() + " and mesReferencia = " + ugPadrao.getMesReferencia()).getResultList();
		for (HistoricoFuncional historicoFuncional : resultados) {
			if (historicoFuncional != null) {
				/* 1 - O mês e ano da data de movimentação do histórico funcional (cpf, nome, matricula e matriculafe)
				 * tem que ser menor ou igual ao mês e ano de competência. Para corrigir acesse Informes >> Servidor */
				if ((historicoFuncional.getDataAlteracao().getYear() + 1900) > historicoFuncional.getAnoReferencia().shortValue()) {
					listaCriticas.add("O mês e ano da data de movimentação do histórico funcional (" + historicoFuncional.toString() + ") " +
							"tem que ser menor ou igual ao mês e ano de competência. " +
							"Para corrigir acesse Informes >> Servidor");
				} else if (((historicoFuncional.getDataAlteracao().getMonth() + 1) > historicoFuncional.getMesReferencia().shortValue()) && (historicoFuncional.getDataAlteracao().getYear() + 1900) == historicoFuncional.getAnoReferencia().shortValue()) {
					listaCriticas.add("O mês e ano da data de movimentação do histórico funcional (" + historicoFuncional.toString() + ") " +
							"tem que ser menor ou igual ao mês e ano de competência. " +
							"Para corrigir acesse Informes >> Servidor");
				} else if ((historicoFuncional.getDataAlteracao().getYear() + 1900) < 1900) {
					listaCriticas.add("O ano da data de movimentação do histórico funcional (" + historicoFuncional.toString() + ") " +
							"tem que ser maior que 1900. Para corrigir acesse Informes >> Servidor");
				}
				Servidor servidor = historicoFuncional.getServidor();
				/* 2 - A situação funcional do histórico funcional (cpf, nome, matricula e matriculafe)
				 * não é compativel com a situação funcional do servidor. Para corrigir acesse Informes >> Servidor */
				if (historicoFuncional.getTipoVinculo().getSituacaoFuncional() != null && servidor.getSituacaoFuncional() != null && servidor.getSituacaoFuncional().getNumero() != historicoFuncional.getTipoVinculo().getSituacaoFuncional().getNumero()) {
					listaCriticas.add("A situação funcional do histórico funcional (" + historicoFuncional.toString() + ") " +
							"não é compativel com a situação funcional do servidor. " +
							"Para corrigir acesse Informes >> Servidor");
				}
				/* 3 - O histórico funcional (cpf, nome, matricula e matriculafe) é inválido, pois já existe um histórico
				 * funcional de entrada vigente para este servidor e cargo.
				 * Para corrigir acesse Informes >> Servidor */
				if (historicoFuncional.getTipoMovimentacao().getNumero().equals(Constantes.TIPO_MOVIMENTACAO_ENTRADA)) {
					if ((servidor.getSituacaoFuncional() != null && servidor.getSituacaoFuncional().getNumero() == 2) || (historicoFuncional.getAtoPessoal() != null && historicoFuncional.getAtoPessoal().getNumero() == 21)) {
						// Senão for um Servidor disponível à outro órgão ou um cargo acumulado
						// Então não é necessário verificar a existência de outro histório funcional
					} else {
						// The current record's id is passed so that it is not counted as its own
						// open entry.
						List<HistoricoFuncional> lista = controller.listarPorServidorSemSaida(servidor.getId(), historicoFuncional.getCargo().getId(), historicoFuncional.getId());
						if (lista != null && !lista.isEmpty()) {
							for (HistoricoFuncional candidato : lista) {
								// Open entries whose ato pessoal is 21 are ignored. The break
								// keeps this to at most one message per record, however many open
								// entries exist.
								if (candidato.getAtoPessoal() == null || candidato.getAtoPessoal().getNumero() != 21) {
									listaCriticas.add("O histórico funcional (" + historicoFuncional.toString() + ") " +
											"é inválido, pois já existe um histórico funcional de entrada vigente para este servidor e cargo." +
											"Para corrigir acesse Informes >> Servidor");
									break;
								}
							}
						}
					}
				}
				/* 4 - O histórico funcional (cpf, nome, matricula e matriculafe) é inválido, pois não existe histórico de entrada para este ato de saída.
				 * Para corrigir acesse Informes >> Servidor */
				if (historicoFuncional.getTipoMovimentacao().getNumero() == Constantes.TIPO_MOVIMENTACAO_SAIDA && historicoFuncional.getHistoricoFuncional() == null) {
					listaCriticas.add("O histórico funcional (" + historicoFuncional.toString() + ") " +
							"é inválido, pois não existe histórico de entrada para este ato de saída. " +
							"Para corrigir acesse Informes >> Servidor");
				} else if (historicoFuncional.getTipoMovimentacao().getNumero() == Constantes.TIPO_MOVIMENTACAO_SAIDA) {
					// The referenced record must exist and itself be of type entrada. A reference
					// to a saída or to a missing id yields the same message as no reference.
					List<HistoricoFuncional> lista = em.createQuery("SELECT hf "
							+ " FROM HistoricoFuncional hf "
							+ " WHERE hf.id = " + historicoFuncional.getHistoricoFuncional().getId() + " and hf.tipoMovimentacao.numero = " + Constantes.TIPO_MOVIMENTACAO_ENTRADA).getResultList();
					if (lista != null && lista.isEmpty()) {						
						listaCriticas.add("O histórico funcional (" + historicoFuncional.toString() + ") " +
								"é inválido, pois não existe histórico de entrada para este ato de saída. " +
								"Para corrigir acesse Informes >> Servidor");
					}
				}
			}
		}
		return listaCriticas;
	}
	
	@SuppressWarnings("unchecked")
	private List<String> validarFolhaPagamento() {
		List<String> listaCriticas = new ArrayList<String>();
		List<FolhaPagamento> resultados = em.createQuery("From FolhaPagamento where anoReferencia = " + ugPadrao.getAnoReferencia() + " and mesReferencia = " + ugPadrao.getMesReferencia()).getResultList();
		// An empty period gets a single critique. The loop below then does nothing.
		if (resultados.isEmpty()) {
			listaCriticas.add("Não há nenhum lançamento de folha de pagamento para a competência atual. Para corrigir acesse Informes >> Folha Pagamento");
		}
		for (FolhaPagamento folhaPagamento : resultados) {
			if (folhaPagamento != null) {
				/* 1 - O ano da folha (cpf, nome, matricula e matriculafol) é maior que o ano de competência. Para
				 * corrigir acesse Informes >> Folha Pagamento. */
				if (folhaPagamento.getAnoFolha() != null && folhaPagamento.getAnoFolha().intValue() > folhaPagamento.getAnoReferencia().shortValue()) {
					listaCriticas.add("O ano da folha (" + folhaPagamento.toString() + ") " +
							"é maior que o ano de competência. " +
							"Para corrigir acesse Informes >> Folha Pagamento");
				}
				/* 2 - O ano da folha (cpf, nome, matricula e matriculafol) é inválido. Para
				 * corrigir acesse Informes >> Folha Pagamento. */
				if (folhaPagamento.getAnoFolha() != null && folhaPagamento.getAnoFolha().intValue() < 1900) {
					listaCriticas.add("O ano da folha (" + folhaPagamento.toString() + ") " +
							"é inválido. " +
							"Para corrigir acesse Informes >> Folha Pagamento");
				}
				/* 3 - O mês da folha (cpf, nome, matricula e matriculafol) é maior que o mês de competência. Para
				 * corrigir acesse Informes >> Folha Pagamento. */
				if (folhaPagamento.getMesFolha() != null && folhaPagamento.getAnoFolha() != null && (folhaPagamento.getMesFolha().intValue() > folhaPagamento.getMesReferencia().shortValue() && folhaPagamento.getAnoFolha().intValue() >= folhaPagamento.getAnoReferencia().shortValue())) {
					listaCriticas.add("O mês da folha (" + folhaPagamento.toString() + ") " +
							"é maior que o mês de competência. " +
							"Para corrigir acesse Informes >> Folha Pagamento");
				}
				/* 4 - O vencimento base da folha (cpf, nome, matricula e matriculafol) é Obrigatório. Para corrigir acesse Informes >> Folha Pagamento. */
				if (folhaPagamento.getCargo() != null && folhaPagamento.getVencimentoBase() == null) {
					listaCriticas.add("O vencimento base da folha (" + folhaPagamento.toString() + ") " +
							"é obrigatório. " +
							"Para corrigir acesse Informes >> Folha Pagamento");
				}
				/* 5 - A remuneração líquida da folha (cpf, nome, matricula e matriculafol) é maior que a remuneração total. Para corrigir acesse Informes >> Folha Pagamento. */
				if (folhaPagamento.getRemuneracaoLiquida() != null && folhaPagamento.getRemuneracaoTotal() != null && folhaPagamento.getRemuneracaoLiquida().compareTo(folhaPagamento.getRemuneracaoTotal()) > 0) {
					listaCriticas.add("A remuneração líquida da folha (" + folhaPagamento.toString() + ") " +
							"é maior que a remuneração total. " +
							"Para corrigir acesse Informes >> Folha Pagamento");
				}
			}
		}
		return listaCriticas;
	}
	
	@SuppressWarnings("unchecked")
	private List<String> validarHistoricoPessoal() {
		List<String> listaCriticas = new ArrayList<String>();
		List<HistoricoPessoal> resultados = em.createQuery("From HistoricoPessoal where anoReferencia = " + ugPadrao.getAnoReferencia() + " and mesReferencia = " + ugPadrao.getMesReferencia()).getResultList();
		for (HistoricoPessoal historicoPessoal : resultados) {
			if (historicoPessoal != null) {
				/* 1 - O mês e ano da data de alteração do histórico pessoal (cpf, nome, matricula e matriculafe)
				 * tem que ser menor ou igual ao mês e ano de competência. Para corrigir acesse Informes >> Servidor */
				if ((historicoPessoal.getDataAlteracao().getYear() + 1900) > historicoPessoal.getAnoReferencia().shortValue()) {
					listaCriticas.add("O mês e ano da data de alteração do histórico pessoal (" + historicoPessoal.toString() + ") " +
							"tem que ser menor ou igual ao mês e ano de competência. " +
							"Para corrigir acesse Informes >> Servidor");
				} else if (((historicoPessoal.getDataAlteracao().getMonth() + 1) > historicoPessoal.getMesReferencia().shortValue()) && (historicoPessoal.getDataAlteracao().getYear() + 1900) == historicoPessoal.getAnoReferencia().shortValue()) {
					listaCriticas.add("O mês e ano da data de alteração do histórico pessoal (" + historicoPessoal.toString() + ") " +
							"tem que ser menor ou igual ao mês e ano de competência. " +
							"Para corrigir acesse Informes >> Servidor");
				} else if ((historicoPessoal.getDataAlteracao().getYear() + 1900) < 1900) {
					listaCriticas.add("O ano da data de movimentação do histórico pessoal (" + historicoPessoal.toString() + ") " +
							"tem que ser maior que 1900. Para corrigir acesse Informes >> Servidor");
				}
			}
		}
		return listaCriticas;
	}
	
	@SuppressWarnings("unchecked")
	private List<String> validarServidor() {
		List<String> listaCriticas = new ArrayList<String>();
		/* 1- O servidor (cpf, nome, matricula e matriculafe) não tem nenhum registro de histórico pessoal.
		 * Para corrigir acesse Informes >> Servidor */
		List<Servidor> servidorSemHistoricoPessoal = em.createQuery("From Servidor s where s.anoReferencia = " + ugPadrao.getAnoReferencia() + " and s.mesReferencia = " + ugPadrao.getMesReferencia() + " and not exists (select  h from HistoricoPessoal h where h.servidor.id = s.id) ").getResultList();
		for (Servidor servidor : servidorSemHistoricoPessoal) {
			listaCriticas.add("O servidor (" + servidor.toString() + ") " +
					"não tem nenhum registro de histórico pessoal. Para corrigir acesse Informes >> Servidor");
		}
		/* 3- O servidor (cpf, nome, matricula e matriculafe) não tem nenhum registro de histórico funcional do tipo Entrada.
		 * Para corrigir acesse Informes >> Servidor */
		List<Servidor> servidorSemHistoricoFuncional = em.createQuery("From Servidor s where s.anoReferencia = " + ugPadrao.getAnoReferencia() + " and s.mesReferencia = " + ugPadrao.getMesReferencia() + " and not exists (select  h from HistoricoFuncional h where h.servidor.id = s.id " + " AND h.tipoMovimentacao.numero = " + Constantes.TIPO_MOVIMENTACAO_ENTRADA + ")").getResultList();
		for (Servidor servidor : servidorSemHistoricoFuncional) {
			listaCriticas.add("O servidor (" + servidor.toString() + ") " +
					"não tem nenhum registro de histórico funcional do tipo Entrada. Para corrigir acesse Informes >> Servidor");
		}
		List<Servidor> resultados = em.createQuery("From Servidor where anoReferencia = " + ugPadrao.getAnoReferencia() + " and mesReferencia = " + ugPadrao.getMesReferencia()).getResultList();
		for (Servidor servidor : resultados) {
			if (servidor != null) {
				// A null situação funcional skips both origin-server rules below.
				if (servidor.getSituacaoFuncional() != null) {
					/* 2- A matrícula e o nome do servidor que originou o benefício do servidor (cpf, nome, matricula e matriculafe)
					 * não foram informados. Para corrigir acesse Informes >> Servidor */			
					if (servidor.getSituacaoFuncional().getNumero() == 2 && (servidor.getMatriculaServidorOrigem() == null || servidor.getMatriculaServidorOrigem().equals("") || servidor.getNomeServidorOrigem() == null || servidor.getNomeServidorOrigem().equals(""))) {
						listaCriticas.add("A matrícula e o nome do servidor que originou o benefício do servidor (" + servidor.toString() + ") " +
								"não foram informados. Para corrigir acesse Informes >> Servidor");			
					/* Identificação de sítuação funcional com a sinalização do benefício
					 * 2 - O servidor (cpf, nome, matricula e matriculafe) tem a siginificação de benefício na sua situação funcional,
					 * então a matrícula e o nome do servidor que originou o benefício deverá ser informado caso contrário
					 * a matrícula e o nome do servidor não podem ser informados. Para corrigir acesse Informes >> Servidor */
					} else if (servidor.getSituacaoFuncional().getNumero() != 2 && ((servidor.getMatriculaServidorOrigem() != null && !servidor.getMatriculaServidorOrigem().equals("")) || (servidor.getNomeServidorOrigem() != null && !servidor.getNomeServidorOrigem().equals("")))) {
						listaCriticas.add("A matrícula e o nome do servidor que originou o benefíco do servidor (" + servidor.toString() + ") " +
								"não podem ser informados. Para corrigir acesse Informes >> Servidor");
					}
				}
				/* 4- O CPF informado para o servidor (cpf, nome, matricula e matriculafe) é inválido. Para corrigir acesse Informes >> Servidor */
				if (!UtilsSagres.isCPFValido(servidor.getCpf())) {
					listaCriticas.add("O CPF informado para o servidor (" + servidor.toString() + ") " +
							"é inválido. Para corrigir acesse Informes >> Servidor");
				}
				/* 5- O CPF informado para a mãe do servidor (cpf, nome, matricula e matriculafe) é inválido. Para corrigir acesse Informes >> Servidor */
				if (servidor.getCpfMae() != null && !servidor.getCpfMae().equals("") && !UtilsSagres.isCPFValido(servidor.getCpfMae())) {
					listaCriticas.add("O CPF informado para a mãe do servidor (" + servidor.toString() + ") " +
							"é inválido. Para corrigir acesse Informes >> Servidor");
				}
				/* 6- O CPF informado para o pai do servidor (cpf, nome, matricula e matriculafe) é inválido. Para corrigir acesse Informes >> Servidor */
				if (servidor.getCpfPai() != null && !servidor.getCpfPai().equals("") && !UtilsSagres.isCPFValido(servidor.getCpfPai())) {
					listaCriticas.add("O CPF informado para o pai do servidor (" + servidor.toString() + ") " +
							"é inválido. Para corrigir acesse Informes >> Servidor");
				}
				/* 7- O ano da data de nascimento do servidor (cpf, nome, matricula e matriculafe) tem que ser maior que 1900. Para corrigir acesse Informes >> Servidor */
				if ((servidor.getDataNascimento().getYear() + 1900) < 1900) {
					listaCriticas.add("O ano da data de nascimento do servidor (" + servidor.toString() + ") " +
							"tem que ser maior que 1900. Para corrigir acesse Informes >> Servidor");
				}
				/* 8- O ano da data de óbito do servidor (cpf, nome, matricula e matriculafe) tem que ser maior que 1900. Para corrigir acesse Informes >> Servidor */
				if (servidor.getDataObito() != null && (servidor.getDataObito().getYear() + 1900) < 1900) {
					listaCriticas.add("O ano da data de óbito do servidor (" + servidor.toString() + ") " +
							"tem que ser maior que 1900. Para corrigir acesse Informes >> Servidor");
				}
				/* 9- A data de óbito do servidor (cpf, nome, matricula e matriculafe) é menor que a data de nascimento. Para corrigir acesse Informes >> Servidor */
				if (servidor.getDataObito() != null && servidor.getDataObito().getTime() < servidor.getDataNascimento().getTime()) {
					listaCriticas.add("A data de óbito do servidor (" + servidor.toString() + ") " +
							"é menor que a data de nascimento. Para corrigir acesse Informes >> Servidor");
				}
			}
		}
		return listaCriticas;
	}
	
	@SuppressWarnings("unchecked")
	private List<String> validarDependente() {
		List<String> listaCriticas = new ArrayList<String>();
		// getDataNascimento(), getDataInclusao() and getMesReferencia()/getAnoReferencia() must be
		// non-null for every dependente, since the rules below read them without a guard.
		List<Dependente> resultados = em.createQuery("From Dependente where anoReferencia = " + ugPadrao.getAnoReferencia() + " and mesReferencia = " + ugPadrao.getMesReferencia()).getResultList();
		for (Dependente dependente : resultados) {
			if (dependente != null) {
				/* 1- O CPF informado para o dependente (cpf, nome, matricula, matriculafe e cpfdependente) é inválido. Para corrigir acesse Informes >> Manter Dependente */
				if (dependente.getCpfDependente() != null && !UtilsSagres.isCPFValido(dependente.getCpfDependente())) {
					listaCriticas.add("O CPF informado para o dependente (" + dependente.toString() + ") " +
							"é inválido. Para corrigir acesse Informes >> Manter Dependente");
				}
				/* 2- O mês da data de nascimento do dependente (cpf, nome, matricula, matriculafe e cpfdependente) é maior que o mês de competência. Para corrigir acesse Informes >> Servidor */
				if ((dependente.getDataNascimento().getMonth() + 1) > dependente.getMesReferencia().shortValue() && (dependente.getDataNascimento().getYear() + 1900) == dependente.getAnoReferencia().shortValue()) {
					listaCriticas.add("O mês da data de nascimento do dependente (" + dependente.toString() + ") " +
							"é maior que o mês de competência. Para corrigir acesse Informes >> Servidor");
				}
				/* 3- O ano da data de nascimento do dependente (cpf, nome, matricula, matriculafe e cpfdependente) é maior que o ano de competência. Para corrigir acesse Informes >> Servidor */
				if ((dependente.getDataNascimento().getYear() + 1900) > dependente.getAnoReferencia().shortValue()) {
					listaCriticas.add("O ano da data de nascimento do dependente (" + dependente.toString() + ") " +
							"é maior que o ano de competência. Para corrigir acesse Informes >> Servidor");
				}
				/* 4- O ano da data de nascimento do dependente (cpf, nome, matricula, matriculafe e cpfdependente) tem que ser maior que 1900. Para corrigir acesse Informes >> Servidor */
				if ((dependente.getDataNascimento().getYear() + 1900) < 1900) {
					listaCriticas.add("O ano da data de nascimento do dependente (" + dependente.toString() + ") " +
							"tem que ser maior que 1900. Para corrigir acesse Informes >> Servidor");
				}
				/* 5- O mês da data de nascimento do dependente (cpf, nome, matricula, matriculafe e cpfdependente) é maior que o mês de competência . Para corrigir acesse Informes >> Servidor */
				if ((dependente.getDataInclusao().getMonth() + 1) > dependente.getMesReferencia().shortValue() && (dependente.getDataInclusao().getYear() + 1900) > dependente.getAnoReferencia().shortValue()) {
					listaCriticas.add("O mês da data de nascimento do dependente (" + dependente.toString() + ") " +
							"é maior que o mês de competência . Para corrigir acesse Informes >> Servidor");
				}
				/* 6- O ano da data de inclusão do dependente (cpf, nome, matricula, matriculafe e cpfdependente) tem que ser maior que 1900. Para corrigir acesse Informes >> Servidor */
				if ((dependente.getDataInclusao().getYear() + 1900) < 1900) {
					listaCriticas.add("O ano da data de inclusão do dependente (" + dependente.toString() + ") " +
							"tem que ser maior que 1900. Para corrigir acesse Informes >> Servidor");
				}
				/* 7- O mês da data de inclusão do dependente (cpf, nome, matricula, matriculafe e cpfdependente) é maior que o mês de competência. Para corrigir acesse Informes >> Servidor */
				if (dependente.getDataNascimento() != null && (dependente.getDataInclusao().getMonth() + 1) > dependente.getUnidadeGestora().getMesReferencia().shortValue() && (dependente.getDataInclusao().getYear() + 1900) >= dependente.getUnidadeGestora().getAnoReferencia().shortValue()) {
					listaCriticas.add("O mês da data de inclusão do dependente (" + dependente.toString() + ") " +
							"é maior que o mês de competência. Para corrigir acesse Informes >> Servidor");
				}
				/* 8- O ano da data de inclusão do dependente (cpf, nome, matricula, matriculafe e cpfdependente) é maior que o ano de competência. Para corrigir acesse Informes >> Servidor */
				if (dependente.getDataInclusao() != null && (dependente.getDataInclusao().getYear() + 1900) > dependente.getUnidadeGestora().getAnoReferencia().shortValue()) {
					listaCriticas.add("O ano da data de inclusão do dependente (" + dependente.toString() + ") " +
							"é maior que o ano de competência. Para corrigir acesse Informes >> Servidor");
				}
				/* 9- A data de inclusão do dependente (cpf, nome, matricula, matriculafe e cpfdependente) é menor que a data de nascimento. Para corrigir acesse Informes >> Servidor */
				if (dependente.getDataInclusao().getTime() < dependente.getDataNascimento().getTime()) {
					listaCriticas.add("A data de inclusão do dependente (" + dependente.toString() + ") " +
							"é menor que a data de nascimento. Para corrigir acesse Informes >> Servidor");
				}
			}
		}
		return listaCriticas;
	}
	
}
