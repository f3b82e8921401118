-- Stand-in for the court's catalogue of unidades gestoras, which cannot be had here.
-- Loaded into the main database when it is created.
INSERT INTO tce.UnidadeGestora (codigoUG, descricao, mesReferencia, anoReferencia) VALUES ('001001', 'Prefeitura Municipal de Exemplo', 12, 2012);
INSERT INTO tce.UnidadeGestora (codigoUG, descricao, mesReferencia, anoReferencia) VALUES ('002001', 'Câmara Municipal de Exemplo', 6, 2012);
INSERT INTO tce.CodigoUGestoraAdm (numeroUGAdm, descricao, status, codigoUnidadeGestora_id) VALUES ('101', 'Secretaria de Administração', 'A', 1);
INSERT INTO tce.CodigoUGestoraAdm (numeroUGAdm, descricao, status, codigoUnidadeGestora_id) VALUES ('102', 'Secretaria de Educação', 'A', 1);
INSERT INTO tce.CodigoUGestoraAdm (numeroUGAdm, descricao, status, codigoUnidadeGestora_id) VALUES ('201', 'Mesa Diretora', 'A', 2);
